/*
 * Turns the registry trust store path and password from a client config map into a TLS socket
 * factory that trusts that store's certificates. Without a path it returns null, and any failure
 * while loading becomes a ConfigException keyed to the location setting.
 */
package org.springframework.schemaregistry.core;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.kafka.common.config.ConfigException;

/** Builds the registry client's SSL socket factory from its trust store, if one is set. */
public class SchemaRegistrySSLSocketFactory {
    public static SSLSocketFactory createSslSocketFactory(Map<String, ?> configs) {
        Object location = configs.get("schema.registry.ssl.truststore.location");
        if (location == null) {
            return null;
        }
        // A missing password also ends in the catch below, because its toString call throws inside
        // the try.
        try (FileInputStream in = new FileInputStream(location.toString())) {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(in, configs.get("schema.registry.ssl.truststore.password").toString().toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trustStore);
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are passed, so the client presents no certificate of its own.
            context.init(null, trustManagers.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new ConfigException("schema.registry.ssl.truststore.location", location, e.getMessage());
        }
    }
}
