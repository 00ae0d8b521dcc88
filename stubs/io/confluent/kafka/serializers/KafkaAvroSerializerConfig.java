// Stand-in for the Avro serializer settings.
package io.confluent.kafka.serializers;

import java.util.Map;

public class KafkaAvroSerializerConfig extends AbstractKafkaAvroSerDeConfig {
    public KafkaAvroSerializerConfig(Map<?, ?> props) {
        super(props);
    }
}
