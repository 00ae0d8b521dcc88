// Stand-in for the caching registry client.
package io.confluent.kafka.schemaregistry.client;

import io.confluent.kafka.schemaregistry.client.rest.RestService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.avro.Schema;

public class CachedSchemaRegistryClient implements SchemaRegistryClient {
    RestService restService;
    Map<Integer, Schema> schemas = new ConcurrentHashMap<>();

    /**
     * Ignores capacity and configs, unlike the real client, which caps its cache by capacity.
     */
    public CachedSchemaRegistryClient(RestService restService, int capacity, Map<String, ?> configs) {
        this.restService = restService;
    }

    @Override
    public int register(String subject, Schema schema) {
        return restService.registerSchema(schema.toString());
    }

    @Override
    public Schema getById(int id) {
        return schemas.computeIfAbsent(id, i -> new Schema.Parser().parse(restService.getId(i)));
    }
}
