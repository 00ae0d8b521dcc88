/*
 * Adapts Confluent's Avro deserializer to Kafka's Deserializer interface, with the schema registry
 * client either supplied to a constructor or built during configure. Each constructor creates a
 * delegate. Configure then replaces that delegate with one bound to the client and the given
 * configs. Deserialize and close pass straight through to whichever delegate is current.
 */
package org.springframework.schemaregistry.serializer;

import io.confluent.kafka.schemaregistry.client.CachedSchemaRegistryClient;
import io.confluent.kafka.schemaregistry.client.SchemaRegistryClient;
import io.confluent.kafka.schemaregistry.client.rest.RestService;
import io.confluent.kafka.serializers.AbstractKafkaAvroSerDeConfig;
import io.confluent.kafka.serializers.KafkaAvroDeserializer;
import io.confluent.kafka.serializers.KafkaAvroDeserializerConfig;
import io.confluent.kafka.serializers.KafkaAvroSerializerConfig;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.kafka.common.serialization.Deserializer;
import org.springframework.schemaregistry.core.SchemaRegistrySSLSocketFactory;

public class WrapperKafkaAvroDeserializer implements Deserializer<Object> {
    AbstractKafkaAvroSerDeConfig deserializerConfig;
    SchemaRegistryClient schemaRegistryClient;
    KafkaAvroDeserializer deserializer;

    public WrapperKafkaAvroDeserializer() {
        deserializer = new KafkaAvroDeserializer();
    }

    public WrapperKafkaAvroDeserializer(SchemaRegistryClient client) {
        schemaRegistryClient = client;
        deserializer = new KafkaAvroDeserializer(schemaRegistryClient);
    }

    public WrapperKafkaAvroDeserializer(SchemaRegistryClient client, Map<String, ?> props) {
        schemaRegistryClient = client;
        deserializerConfig = new KafkaAvroSerializerConfig(props);
        deserializer = new KafkaAvroDeserializer(schemaRegistryClient, deserializerConfig.originalsWithPrefix(""));
    }

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
        // The client is built only when none was supplied or built earlier, so a second configure
        // call reuses the first client and keeps its schema cache.
        if (schemaRegistryClient == null) {
            deserializerConfig = new KafkaAvroDeserializerConfig(configs);
            RestService rs = new RestService(deserializerConfig.getSchemaRegistryUrls());
            // The helper reads SSL settings from the same configs; a null result leaves the REST
            // service with its default socket factory.
            SSLSocketFactory sslSocketFactory = SchemaRegistrySSLSocketFactory.createSslSocketFactory(configs);
            if (sslSocketFactory != null) {
                rs.setSslSocketFactory(sslSocketFactory);
            }

            // The cache is capped at the configured maximum number of schemas per subject.
            schemaRegistryClient = new CachedSchemaRegistryClient(rs, deserializerConfig.getMaxSchemasPerSubject(), deserializerConfig.originalsWithPrefix(""));
        }
        // Any delegate made by a constructor is discarded here, so settings from the props
        // constructor last only until configure runs.
        deserializer = new KafkaAvroDeserializer(schemaRegistryClient, configs);
        deserializer.configure(configs, isKey);
    }

    @Override
    public Object deserialize(String topic, byte[] bytes) {
        return deserializer.deserialize(topic, bytes);
    }

    @Override
    public void close() {
        deserializer.close();
    }
}
