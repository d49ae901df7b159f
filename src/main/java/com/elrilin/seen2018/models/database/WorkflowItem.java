/*
 * Models one element of a workflow form and stores it with ObjectBox, with fields filled from JSON
 * through Gson. typeElement and typeFieldElement are stored as ints and read back as enum
 * constants by position. Questions, products and a GPS position arrive in transient fields; fetch
 * attaches the item to its box and copies them into questionToMany, productToMany and
 * gpsPositionToOne, and mount copies the relation contents back after loading. updateToken builds
 * a token from a WorkflowConfigurationItem's ids, this item's ids and the current time, and
 * getFile derives an image path from the local id and element type.
 */
package com.elrilin.seen2018.models.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrilin.seen2018.AppSeen;
import com.elrilin.seen2018.utils.Config;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Entity
public class WorkflowItem extends DatabaseModel {

    /**
     * Position matters: getField indexes values() with typeFieldElement, so reordering or
     * inserting constants changes how stored numbers are read; for example 2 maps to Equipment and
     * 3 to Equipament.
     */
    public enum FieldTypeEnum {
        CmSilenceFace,
        Date,
        Equipment,
        Equipament,
        Foto,
        Integer,
        SparePart,
        String,
        DateTime,
        WithCheck
    }

    /**
     * getType reads typeElement by the same positional rule; 1 maps to SignaturePDF, which getFile
     * checks.
     */
    public enum TypeElementEnum {
        String,
        SignaturePDF,
        Signature,
        QuestionHeader,
        OptionList,
        Input,
        FacialRecognition,
        CheckList,
        Camera,
        Date,
        DateTime;
    }

    /**
     * External id from the payload, separate from the local key id; updateToken and getIdExt use
     * it.
     */
    @Expose
    @SerializedName("id_ext")
    public Long id_ext;

    @Expose
    @SerializedName("lengthFieldElement")
    private int lengthFieldElement;

    @Expose
    @SerializedName("contentElement")
    private String contentElement;

    @SerializedName("defaultContent")
    private String defaultContent;

    @Expose
    @SerializedName("workingKey")
    private String workingKey;

    // Estado de envio
    private boolean send;

    @Expose
    @SerializedName("typeElement")
    private int typeElement;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("sequence")
    private String sequence;

    @Expose
    @SerializedName("token")
    private String token;

    @Id
    private Long id;

    @Expose
    @SerializedName("elementName")
    private String elementName;

    @Expose
    @SerializedName("requiredElement")
    private boolean requiredElement;

    @Expose
    @SerializedName("typeFieldElement")
    private int typeFieldElement;

    @Expose
    @SerializedName("readOnly")
    private String readOnly;

    @Expose
    @SerializedName("regularExpression")
    private String regularExpression;

    @Expose
    @SerializedName("messageRegularExpression")
    private String messageRegularExpression;

    /**
     * Not stored as columns; these transient fields hold JSON data until fetch moves it into the
     * relations, and mount refills them from the store.
     */
    @Expose
    @SerializedName("products")
    @Transient
    private List<Product> products;

    @Expose
    @SerializedName("questions")
    @Transient
    private List<Question> questions;

    @Expose
    @SerializedName("situation")
    private String situation;

    @Expose
    @SerializedName("seq")
    private String seq;

    @Expose
    @SerializedName("workflowConfigurationId")
    private Long workflowConfigurationId;

    @Expose
    @SerializedName("gpsPosition")
    @Transient
    private GpsPosition gpsPosition;

    /**
     * A plain ToMany, so the links to products are stored on this side.
     */
    public ToMany<Product> productToMany = new ToMany<>(this, WorkflowItem_.productToMany);

    /**
     * Backlink: each link is stored on the Question's to-one that points to this item, so adding a
     * Question here sets that link when the relation is saved.
     */
    @Backlink
    public ToMany<Question> questionToMany = new ToMany<>(this, WorkflowItem_.questionToMany);

    public ToOne<GpsPosition> gpsPositionToOne = new ToOne<>(this, WorkflowItem_.gpsPositionToOne);

    @Expose
    @SerializedName("mask")
    private String mask;

    /**
     * Used by ObjectBox, but available if needed.
     **/
    transient BoxStore __boxStore;

    public WorkflowItem() {

    }


    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    /**
     * Concatenates, with no separator, the configuration item's external and local ids, this
     * item's external and local ids, and the current local time as yyyyMMddHHmmss.SSS. For
     * example, ids 5, 2, 7 and 3 give a token that starts with 5273 and ends in the 18-character
     * timestamp; a null id appears as the text null.
     */
    public void updateToken(WorkflowConfigurationItem workflowConfigurationItem) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
        Calendar cal = Calendar.getInstance();
        this.token = workflowConfigurationItem.getIdExt() + "" + workflowConfigurationItem.getId() + "" + this.id_ext + "" + this.id + "" + sdf.format(cal.getTime());
    }

    public void setLengthFieldElement(int lengthFieldElement) {
        this.lengthFieldElement = lengthFieldElement;
    }

    public int getLengthFieldElement() {
        return this.lengthFieldElement;
    }

    /**
     * Null is ignored. A non-null position is stored at once and linked through gpsPositionToOne,
     * but the gpsPosition field is left unchanged, so getGpsPosition reflects the new position
     * only after mount.
     */
    public void setGpsPosition(GpsPosition gpsPosition) {
        if (gpsPosition != null) {
            gpsPositionToOne.setAndPutTargetAlways(gpsPosition);
            gpsPositionToOne.setTargetId(gpsPosition.getId());
        }
    }

    public GpsPosition getGpsPosition() {
        return this.gpsPosition;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public String getRegularExpression() {
        return this.regularExpression;
    }

    public void setMessageRegularExpression(String messageRegularExpression) {
        this.messageRegularExpression = messageRegularExpression;
    }

    public String getMessageRegularExpression() {
        return this.messageRegularExpression;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * Returns a fresh copy of the backlinked relation rather than the transient questions field,
     * so changes to the returned list leave the relation unchanged.
     */
    public List<Question> getQuestions() {
        return new ArrayList<>(questionToMany);
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public String getReadOnly() {
        return this.readOnly;
    }

    public void setTypeFieldElement(int typeFieldElement) {
        this.typeFieldElement = typeFieldElement;
    }

    public int getTypeFieldElement() {
        return this.typeFieldElement;
    }

    /**
     * Reads typeFieldElement as a position in FieldTypeEnum; a value below 0 or above 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public FieldTypeEnum getField() {
        return FieldTypeEnum.values()[this.typeFieldElement];
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getElementName() {
        return this.elementName;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Returns the transient list, which holds either the JSON data or what mount copied from
     * productToMany.
     */
    public List<Product> getProducts() {
        return this.products;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSequence() {
        return this.sequence;
    }

    public void setRequiredElement(boolean requiredElement) {
        this.requiredElement = requiredElement;
    }

    public boolean isRequiredElement() {
        return this.requiredElement;
    }

    public void setContentElement(String contentElement) {
        this.contentElement = contentElement;
    }

    public String getContentElement() {
        return contentElement;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public String getDefaultContent() {
        return this.defaultContent;
    }

    public void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }

    public String getWorkingKey() {
        return this.workingKey;
    }

    public void setTypeElement(int typeElement) {
        this.typeElement = typeElement;
    }

    public int getTypeElement() {
        return this.typeElement;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getSituation() {
        return this.situation;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getSeq() {
        return this.seq;
    }

    public void setWorkflowConfigurationId(Long workflowConfigurationId) {
        this.workflowConfigurationId = workflowConfigurationId;
    }

    public Long getWorkflowConfigurationId() {
        return workflowConfigurationId;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getMask() {
        return this.mask;
    }

    @Override
    public void fetch() {
        // Attaching first lets the relations below resolve and store through this item's box.
        AppSeen.getBoxStore().boxFor(WorkflowItem.class).attach(this);

        // fetchUpdate runs on the questions before they are added to the relation; the result of
        // the size() call below is discarded.
        fetchUpdate(questions);
        this.questionToMany.addAll(questions);
        this.questionToMany.size();

        // Products are linked only when the payload carried a list.
        if (products != null) {
            fetchUpdate(products);
            this.productToMany.addAll(products);
        }

        // Passes the transient position through setGpsPosition, which stores and links it only
        // when it is non-null.
        setGpsPosition(gpsPosition);
    }


    @Override
    public void mount() {
        // gpsPosition becomes null when no target is linked.
        gpsPosition = gpsPositionToOne.getTarget();
        // An empty relation leaves products unchanged, so any JSON data set earlier is kept.
        if (!productToMany.isEmpty())
            products = new ArrayList<>(productToMany);

        // Rebuilt from questionToMany through getQuestions, so this is a new list on each call.
        List<Question> questions = getQuestions();
        if (questions != null) {
            mountUpdate(questions);
            this.questions = questions;
        }

    }

    @Override
    public Long getIdExt() {
        return id_ext;
    }


    public TypeElementEnum getType() {
        // Reads typeElement by position; a value below 0 or above 10 throws
        // ArrayIndexOutOfBoundsException.
        return TypeElementEnum.values()[this.typeElement];
    }

    /**
     * A SignaturePDF element maps to a .png file and every other type to a .jpg, named by the
     * local id under Config.DEFAULT_PATH_IMAGES; for example, a Camera element with id 42 gives
     * that path followed by 42.jpg. getType runs first, so an out-of-range typeElement throws
     * before any path is built.
     */
    public File getFile() {
        if (getType() == TypeElementEnum.SignaturePDF) {
            return new File(Config.DEFAULT_PATH_IMAGES + getId() + ".png");
        } else {
            return new File(Config.DEFAULT_PATH_IMAGES + getId() + ".jpg");
        }

    }


}
