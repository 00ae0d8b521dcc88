/*
 * Checks the three outcomes of building the socket factory: no store gives null, the JDK's cacerts
 * with its default password gives a factory, and a wrong password gives a ConfigException.
 */
package org.springframework.schemaregistry.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Map;

import org.apache.kafka.common.config.ConfigException;
import org.junit.Test;

public class SchemaRegistrySSLSocketFactoryTest {
    /**
     * Points at the JDK's bundled cacerts file, so the test needs no store of its own.
     */
    private static Map<String, String> trustStore(String password) {
        return Map.of("schema.registry.ssl.truststore.location", System.getProperty("java.home") + "/lib/security/cacerts",
                "schema.registry.ssl.truststore.password", password);
    }

    @Test
    public void trustStoreSettings() {
        assertNull(SchemaRegistrySSLSocketFactory.createSslSocketFactory(Map.of()));
        assertNotNull(SchemaRegistrySSLSocketFactory.createSslSocketFactory(trustStore("changeit")));
        assertThrows(ConfigException.class, () -> SchemaRegistrySSLSocketFactory.createSslSocketFactory(trustStore("wrong")));
    }
}
