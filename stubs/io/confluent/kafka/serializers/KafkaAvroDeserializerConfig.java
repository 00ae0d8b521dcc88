// Stand-in for the Avro deserializer settings.
package io.confluent.kafka.serializers;

import java.util.Map;

public class KafkaAvroDeserializerConfig extends AbstractKafkaAvroSerDeConfig {
    public KafkaAvroDeserializerConfig(Map<?, ?> props) {
        super(props);
    }
}
