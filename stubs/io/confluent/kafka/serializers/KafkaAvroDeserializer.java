// Stand-in for the Avro deserializer.
package io.confluent.kafka.serializers;

import io.confluent.kafka.schemaregistry.client.SchemaRegistryClient;

import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.io.DecoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

/**
 * Configure is inherited and does nothing here, while the real class builds its registry client in
 * configure when none was injected.
 */
public class KafkaAvroDeserializer implements Deserializer<Object> {
    SchemaRegistryClient client;

    public KafkaAvroDeserializer() {
    }

    public KafkaAvroDeserializer(SchemaRegistryClient client) {
        this.client = client;
    }

    public KafkaAvroDeserializer(SchemaRegistryClient client, Map<String, ?> props) {
        this(client);
    }

    @Override
    public Object deserialize(String topic, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes[0] != 0) {
            throw new SerializationException("Unknown magic byte");
        }
        try {
            return new GenericDatumReader<>(client.getById(ByteBuffer.wrap(bytes).getInt(1)))
                    .read(null, DecoderFactory.get().binaryDecoder(bytes, 5, bytes.length - 5, null));
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }
}
