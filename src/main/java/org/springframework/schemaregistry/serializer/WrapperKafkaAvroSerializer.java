/*
 * Adapts Confluent's Avro serializer to Kafka's Serializer interface, using a schema registry
 * client passed to a constructor or one built from configs on the first configure call. Configure
 * always swaps in a fresh delegate bound to that client. Serialize and close forward to the
 * current delegate.
 */
package org.springframework.schemaregistry.serializer;

import io.confluent.kafka.schemaregistry.client.CachedSchemaRegistryClient;
import io.confluent.kafka.schemaregistry.client.SchemaRegistryClient;
import io.confluent.kafka.schemaregistry.client.rest.RestService;
import io.confluent.kafka.serializers.AbstractKafkaAvroSerDeConfig;
import io.confluent.kafka.serializers.KafkaAvroSerializer;
import io.confluent.kafka.serializers.KafkaAvroSerializerConfig;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.kafka.common.serialization.Serializer;
import org.springframework.schemaregistry.core.SchemaRegistrySSLSocketFactory;

public class WrapperKafkaAvroSerializer implements Serializer<Object> {
    AbstractKafkaAvroSerDeConfig serializerConfig;
    SchemaRegistryClient schemaRegistryClient;
    KafkaAvroSerializer serializer;

    public WrapperKafkaAvroSerializer() {
        serializer = new KafkaAvroSerializer();
    }

    public WrapperKafkaAvroSerializer(SchemaRegistryClient client) {
        schemaRegistryClient = client;
        serializer = new KafkaAvroSerializer(schemaRegistryClient);
    }

    public WrapperKafkaAvroSerializer(SchemaRegistryClient client, Map<String, ?> props) {
        schemaRegistryClient = client;
        serializerConfig = new KafkaAvroSerializerConfig(props);
        serializer = new KafkaAvroSerializer(schemaRegistryClient, serializerConfig.originalsWithPrefix(""));
    }

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
        // Skipped when a client came from a constructor or an earlier configure call, so the
        // existing client and its cached schemas are kept.
        if (schemaRegistryClient == null) {
            serializerConfig = new KafkaAvroSerializerConfig(configs);
            RestService rs = new RestService(serializerConfig.getSchemaRegistryUrls());
            SSLSocketFactory sslSocketFactory = SchemaRegistrySSLSocketFactory.createSslSocketFactory(configs);
            // A non-null factory from the helper is installed on the REST service so that registry
            // calls over HTTPS use it.
            if (sslSocketFactory != null) {
                rs.setSslSocketFactory(sslSocketFactory);
            }

            schemaRegistryClient = new CachedSchemaRegistryClient(rs, serializerConfig.getMaxSchemasPerSubject(), serializerConfig.originalsWithPrefix(""));
        }
        // A new delegate is created on every configure call and replaces the constructor's;
        // serializing before configure uses the constructor's delegate instead.
        serializer = new KafkaAvroSerializer(schemaRegistryClient, configs);
        serializer.configure(configs, isKey);
    }

    @Override
    public byte[] serialize(String topic, Object data) {
        // The topic is forwarded because the delegate derives the registry subject from it.
        return serializer.serialize(topic, data);
    }

    @Override
    public void close() {
        serializer.close();
    }
}
