// Stand-in for the serializer settings.
package io.confluent.kafka.serializers;

import java.util.List;
import java.util.Map;

import org.apache.kafka.common.config.AbstractConfig;
import org.apache.kafka.common.config.ConfigDef;

public class AbstractKafkaAvroSerDeConfig extends AbstractConfig {
    public AbstractKafkaAvroSerDeConfig(Map<?, ?> props) {
        // Defines only two keys, while the real config also defines auto-registration, auth and
        // other settings.
        super(new ConfigDef()
                .define("schema.registry.url", ConfigDef.Type.LIST, ConfigDef.Importance.HIGH, "URLs")
                .define("max.schemas.per.subject", ConfigDef.Type.INT, 1000, ConfigDef.Importance.LOW, "Cache size"), props);
    }

    public List<String> getSchemaRegistryUrls() {
        return getList("schema.registry.url");
    }

    public int getMaxSchemasPerSubject() {
        return getInt("max.schemas.per.subject");
    }
}
