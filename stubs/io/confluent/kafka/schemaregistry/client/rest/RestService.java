// Stand-in for the registry server and its REST client, in memory.
package io.confluent.kafka.schemaregistry.client.rest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocketFactory;

public class RestService {
    static final Map<String, CopyOnWriteArrayList<String>> REGISTRIES = new ConcurrentHashMap<>();
    CopyOnWriteArrayList<String> schemas;
    SSLSocketFactory sslSocketFactory;

    /**
     * Keeps an in-memory list per first URL, where the real client sends HTTP requests.
     */
    public RestService(List<String> urls) {
        schemas = REGISTRIES.computeIfAbsent(urls.get(0), url -> new CopyOnWriteArrayList<>());
    }

    public void setSslSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }

    public int registerSchema(String schema) {
        schemas.addIfAbsent(schema);
        return schemas.indexOf(schema) + 1;
    }

    public String getId(int id) {
        return schemas.get(id - 1);
    }
}
