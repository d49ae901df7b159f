// Stand-in for ObjectBox 1.x io.objectbox.ModelBuilder: records the model that MyObjectBox
// describes (entities, properties, relations with their ids) as a simple tagged byte stream,
// which BoxStoreBuilder reads to check the generated *_ classes against it.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ModelBuilder {
    static final int ENTITY = 'E', ENTITY_ID = 'I', PROPERTY = 'P', LINK_PROPERTY = 'T', PROPERTY_ID = 'Q',
            RELATION = 'R', FLAGS = 'F', INDEX_ID = 'X', LAST_ID = 'L', ENTITY_DONE = 'D';

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    private void write(int tag, Object... values) {
        try {
            out.writeByte(tag);
            for (Object value : values) {
                if (value instanceof String) {
                    out.writeUTF((String) value);
                } else if (value instanceof Integer) {
                    out.writeInt((Integer) value);
                } else {
                    out.writeLong((Long) value);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * lastEntityId, lastIndexId, lastRelationId and lastPropertyId all write the same LAST_ID tag,
     * so the bytes don't say which one was set; ObjectBox's ModelBuilder keeps each of them
     * separately.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        write(LAST_ID, id, uid);
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        write(LAST_ID, id, uid);
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        write(LAST_ID, id, uid);
        return this;
    }

    public EntityBuilder entity(String name) {
        write(ENTITY, name);
        return new EntityBuilder();
    }

    /**
     * Gives this stub's tagged DataOutputStream bytes, not the FlatBuffers model that ObjectBox's
     * ModelBuilder produces.
     */
    public byte[] build() {
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            write(ENTITY_ID, id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            write(LAST_ID, id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            write(FLAGS, flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            write(PROPERTY, name, type);
            return new PropertyBuilder();
        }

        /** A to-one link: its target entity's name and the ToOne field's name. */
        public PropertyBuilder property(String name, String targetEntityName, String targetName, int type) {
            write(LINK_PROPERTY, name, targetEntityName, targetName, type);
            return new PropertyBuilder();
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                                      long targetEntityUid) {
            write(RELATION, name, relationId, relationUid, targetEntityId, targetEntityUid);
            return this;
        }

        public ModelBuilder entityDone() {
            write(ENTITY_DONE);
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            write(PROPERTY_ID, id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            write(FLAGS, flags);
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            write(INDEX_ID, id, uid);
            return this;
        }
    }
}
