/*
 * Round-trips a long through the wrapper serializer and deserializer over in-memory registries
 * keyed by URL. A value comes back only if the schema id was written to the registry the
 * deserializer reads.
 */
package org.springframework.schemaregistry.serializer;

import static org.junit.Assert.assertEquals;

import io.confluent.kafka.schemaregistry.client.CachedSchemaRegistryClient;
import io.confluent.kafka.schemaregistry.client.rest.RestService;

import java.util.List;
import java.util.Map;

import org.apache.kafka.common.config.ConfigException;
import org.junit.Test;

public class WrapperSerDeTest {
    private static Object roundTrip(WrapperKafkaAvroSerializer serializer, String writeUrl, String readUrl) {
        serializer.configure(Map.of("schema.registry.url", writeUrl), false);
        WrapperKafkaAvroDeserializer deserializer = new WrapperKafkaAvroDeserializer();
        deserializer.configure(Map.of("schema.registry.url", readUrl), false);
        return deserializer.deserialize("users", serializer.serialize("users", 42L));
    }

    @Test
    public void valueRoundTripsThroughClientsBuiltInConfigure() {
        assertEquals(42L, roundTrip(new WrapperKafkaAvroSerializer(), "http://a", "http://a"));
    }

    /**
     * The config names registry c, but the read uses b. The value comes back only if configure
     * keeps the injected client, because b holds no schema for the id otherwise.
     */
    @Test
    public void configureKeepsInjectedClient() {
        RestService injected = new RestService(List.of("http://b"));
        assertEquals(42L, roundTrip(new WrapperKafkaAvroSerializer(new CachedSchemaRegistryClient(injected, 1, Map.of())), "http://c", "http://b"));
    }

    @Test(expected = ConfigException.class)
    public void configureWithoutRegistryUrlThrows() {
        // The settings define the registry URL with no default, so leaving it out is rejected.
        new WrapperKafkaAvroSerializer().configure(Map.of(), false);
    }
}
