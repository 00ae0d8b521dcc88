// Stand-in for the Avro serializer.
package io.confluent.kafka.serializers;

import io.confluent.kafka.schemaregistry.client.SchemaRegistryClient;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

public class KafkaAvroSerializer implements Serializer<Object> {
    SchemaRegistryClient client;
    boolean isKey;

    public KafkaAvroSerializer() {
    }

    public KafkaAvroSerializer(SchemaRegistryClient client) {
        this.client = client;
    }

    /**
     * Ignores props, unlike the real class.
     */
    public KafkaAvroSerializer(SchemaRegistryClient client, Map<String, ?> props) {
        this(client);
    }

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
        // Only stores isKey, while the real serializer also builds its registry client from
        // configs when none was injected.
        this.isKey = isKey;
    }

    @Override
    public byte[] serialize(String topic, Object value) {
        if (value == null) {
            return null;
        }
        try {
            Schema schema = GenericData.get().induce(value);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(ByteBuffer.allocate(5).putInt(1, client.register(topic + (isKey ? "-key" : "-value"), schema)).array());
            new GenericDatumWriter<>(schema).write(value, EncoderFactory.get().directBinaryEncoder(out, null));
            return out.toByteArray();
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }
}
