// Stand-in for ObjectBox 1.x io.objectbox.BoxStoreBuilder: opens the stand-in BoxStore. build()
// checks that the registered entities match the model bytes (every entity, entity id and property
// id by name) and, given an Android context, keeps the store in the app's files dir.
package io.objectbox;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Context context) {
        directory = new File(context.getFilesDir(), "objectbox");
        return this;
    }

    /**
     * ObjectBox hands the model bytes to its native library when it opens the store; this stub
     * reads them back in Java, using the tag layout that ModelBuilder writes, and compares the
     * entity and property ids itself.
     */
    public BoxStore build() {
        Map<String, Integer> entityIds = new HashMap<>();
        Map<String, Map<String, Integer>> propertyIds = new HashMap<>();
        Map<Integer, List<Integer>> relationIdsBySource = new HashMap<>();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(model));
            String entity = null;
            String property = null;
            while (in.available() > 0) {
                int tag = in.readByte();
                if (tag == ModelBuilder.ENTITY) {
                    entity = in.readUTF();
                    propertyIds.put(entity, new HashMap<String, Integer>());
                } else if (tag == ModelBuilder.ENTITY_ID) {
                    entityIds.put(entity, in.readInt());
                    relationIdsBySource.put(entityIds.get(entity), new ArrayList<Integer>());
                    in.readLong();
                } else if (tag == ModelBuilder.PROPERTY) {
                    property = in.readUTF();
                    in.readInt();
                } else if (tag == ModelBuilder.LINK_PROPERTY) {
                    property = in.readUTF();
                    in.readUTF();
                    in.readUTF();
                    in.readInt();
                } else if (tag == ModelBuilder.PROPERTY_ID) {
                    propertyIds.get(entity).put(property, in.readInt());
                    in.readLong();
                } else if (tag == ModelBuilder.RELATION) {
                    in.readUTF();
                    relationIdsBySource.get(entityIds.get(entity)).add(in.readInt());
                    in.readLong();
                    in.readInt();
                    in.readLong();
                } else if (tag == ModelBuilder.FLAGS) {
                    in.readInt();
                } else if (tag == ModelBuilder.INDEX_ID || tag == ModelBuilder.LAST_ID) {
                    in.readInt();
                    in.readLong();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable model", e);
        }

        for (EntityInfo<?> info : entityInfos) {
            String name = info.getEntityName();
            if (!Integer.valueOf(info.getEntityId()).equals(entityIds.remove(name))) {
                throw new IllegalStateException("Entity " + name + " does not match the model");
            }
            for (Property property : info.getAllProperties()) {
                if (!Integer.valueOf(property.id).equals(propertyIds.get(name).get(property.name))) {
                    throw new IllegalStateException("Property " + name + "." + property.name + " does not match the model");
                }
            }
        }
        if (!entityIds.isEmpty()) {
            throw new IllegalStateException("Model entities not registered: " + entityIds.keySet());
        }
        return new BoxStore(entityInfos, relationIdsBySource, directory);
    }
}
