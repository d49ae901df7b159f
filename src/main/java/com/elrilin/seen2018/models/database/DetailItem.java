/*
 * A stored detail row whose type, product and model arrive as transient JSON objects and are kept
 * in the store only through to-one relations. After Gson fills the transient fields, fetch
 * attaches the object to the store and turns each non-null object into a stored relation target;
 * quantity and id_ext are plain stored columns.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.AppSeen;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

import java.util.List;

@Entity
public class DetailItem extends DatabaseModel {

    transient BoxStore __boxStore;

    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    @Id
    private Long id;

    /**
     * Transient fields are not stored; after fetch, their data lives only in the matching ToOne
     * relation.
     */
    @Expose
    @SerializedName("type")
    @Transient
    private Type type;

    @Expose
    @SerializedName("product")
    @Transient
    private Product product;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    @Expose
    @SerializedName("model")
    @Transient
    private Model model;

    @Expose
    @SerializedName("components")
    @Transient
    private List<Object> components;

    public ToOne<Type> typeToOne = new ToOne<>(this, DetailItem_.typeToOne);
    public ToOne<Model> modelToOne = new ToOne<>(this, DetailItem_.modelToOne);
    public ToOne<Product> productToOne = new ToOne<>(this, DetailItem_.productToOne);
    public ToOne<OSsItem> oSsItemToOne = new ToOne<>(this, DetailItem_.oSsItemToOne);

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Reads the relation rather than the product field, so it returns the stored target even when
     * the transient field is empty, and null when no target has been linked.
     */
    public Product getProduct() {
        return productToOne.getTarget();
    }

    public void setComponents(List<Object> components) {
        this.components = components;
    }

    public List<Object> getComponents() {
        return components;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public Model getModel() {
        return model;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    // Stores the deserialized transient objects and links them through the to-one relations.
    @Override
    public void fetch() {
        // Attaching first gives the entity its store, which the relations below need in order to
        // put their targets.
        AppSeen.getBoxStore().boxFor(DetailItem.class).attach(this);
        if (product!=null) {
            // Fetches the product's own nested objects before the product itself is put and
            // linked.
            product.fetch();
            productToOne.setAndPutTargetAlways(product);
            // setAndPutTargetAlways has already put the product, so getId now returns its stored
            // id; for a new product, that freshly assigned id is what ends up in productToOneId.
            productToOne.setTargetId(product.getId());
        }

        if (model!=null) {
            modelToOne.setAndPutTargetAlways(model);
            modelToOne.setTargetId(model.getId());
        }

        if (type!=null) {
            typeToOne.setAndPutTargetAlways(type);
            typeToOne.setTargetId(type.getId());
        }
    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }

}
