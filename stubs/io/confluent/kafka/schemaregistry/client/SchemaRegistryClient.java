// Stand-in for the registry client interface.
package io.confluent.kafka.schemaregistry.client;

import org.apache.avro.Schema;

public interface SchemaRegistryClient {
    int register(String subject, Schema schema);

    Schema getById(int id);
}
