/*
 * Builds the ObjectBox model for fifteen entities and hands it to a BoxStoreBuilder. builder()
 * passes the model bytes from getModel() to the BoxStoreBuilder constructor and then registers one
 * entity info instance per entity; the caller builds the store from the returned builder.
 * getModel() declares each entity with a numeric id and a long uid, its properties, its to-one
 * link properties and its to-many relations, closing each entity with entityDone() before opening
 * the next. Entities refer to each other through these id and uid pairs, and the three last-id
 * calls at the top repeat the highest entity, index and relation ids used.
 */
package com.elrilin.seen2018.models.database;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static members and keeps no state between calls, so each builder() call makes a new
 * model and a new BoxStoreBuilder.
 */
public class MyObjectBox {

   /**
    * Registers the same fifteen entities that getModel() declares, in the same order; keep the two
    * lists in step when an entity is added or removed.
    */
   public static BoxStoreBuilder builder() {
      // getModel() runs first, so the model bytes exist before any entity info is attached; the
      // builder is returned unbuilt, leaving store options and the final build to the caller.
      BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
      builder.entity(WorkflowConfigurationItem_.__INSTANCE);
      builder.entity(LayoutItem_.__INSTANCE);
      builder.entity(GpsPosition_.__INSTANCE);
      builder.entity(Type_.__INSTANCE);
      builder.entity(EventsItem_.__INSTANCE);
      builder.entity(Product_.__INSTANCE);
      builder.entity(OSsItem_.__INSTANCE);
      builder.entity(Address_.__INSTANCE);
      builder.entity(Question_.__INSTANCE);
      builder.entity(RoutesItem_.__INSTANCE);
      builder.entity(OsType_.__INSTANCE);
      builder.entity(WorkflowItem_.__INSTANCE);
      builder.entity(AlternativesItem_.__INSTANCE);
      builder.entity(DetailItem_.__INSTANCE);
      builder.entity(Model_.__INSTANCE);
      return builder;
   }

   /**
    * Private and read only by builder(); returns the byte array produced by ModelBuilder.build().
    */
   private static byte[] getModel() {
      ModelBuilder modelBuilder = new ModelBuilder();
      // Entity 15 with uid 3505687151265453881 is GpsPosition, and no entity below uses an id
      // above 15.
      modelBuilder.lastEntityId(15, 3505687151265453881L);
      // Index 20 with this uid belongs to WorkflowItem.gpsPositionToOneId, the highest index id
      // assigned below.
      modelBuilder.lastIndexId(20, 5158920041103254570L);
      // Relation 8 is WorkflowItem.productToMany; relation ids 1 through 8 each appear once across
      // the to-many declarations.
      modelBuilder.lastRelationId(8, 158348007200328142L);

      // WorkflowConfigurationItem
      ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WorkflowConfigurationItem");
      // lastPropertyId repeats the id and uid of the highest property, here 12,
      // secondaryWorkflowItemToOneId; RoutesItem is the one entity whose last property id lies
      // above every property id it declares.
      entityBuilder.id(13, 545793066212749957L).lastPropertyId(12, 2017484434561157845L);
      // All fifteen entities pass the same entity flag value, 1.
      entityBuilder.flags(1);
      // Every entity but GpsPosition pairs an id_ext property at id 1 with flags 2 and an id
      // property at id 2 with flags 3; GpsPosition has only id, at property id 1.
      entityBuilder.property("id_ext", 6).id(1, 7250455375838068958L).flags(2);
      entityBuilder.property("id", 6).id(2, 4227041707140950422L).flags(3);
      entityBuilder.property("sequence", 5).id(3, 3818536869623949959L).flags(4);
      entityBuilder.property("serviceEventId", 5).id(4, 5551243343329102597L).flags(4);
      entityBuilder.property("sendOnline", 1).id(5, 1608257629201989415L).flags(4);
      entityBuilder.property("description", 9).id(6, 237519376099689626L);
      entityBuilder.property("agrupable", 1).id(7, 1045074766877262036L).flags(4);
      entityBuilder.property("required", 1).id(8, 6614977782581842538L).flags(4);
      // Link properties take the stored id field, the target entity name, the accessor name and
      // type code 11; each carries flags 1548 and an indexId of its own.
      entityBuilder.property("oSsItemToOneId", "OSsItem", "oSsItemToOne", 11).id(9, 4650750559482235120L).flags(1548).indexId(15, 3997931809334807685L);
      entityBuilder.property("eventsItemToOneId", "EventsItem", "eventsItemToOne", 11).id(10, 6043195501982144029L).flags(1548).indexId(16, 734273639092055196L);
      // Two links point at WorkflowItem, principal and secondary, each with its own property id
      // and its own index, 17 and 18.
      entityBuilder.property("principalWorkflowItemToOneId", "WorkflowItem", "principalWorkflowItemToOne", 11).id(11, 1464792324817069983L).flags(1548).indexId(17, 1496195699978012712L);
      entityBuilder.property("secondaryWorkflowItemToOneId", "WorkflowItem", "secondaryWorkflowItemToOne", 11).id(12, 2017484434561157845L).flags(1548).indexId(18, 2561507905414814394L);
      // Closes WorkflowConfigurationItem before LayoutItem is opened; modelBuilder.entity() then
      // returns a new EntityBuilder that replaces this reference.
      entityBuilder.entityDone();// LayoutItem
      entityBuilder = modelBuilder.entity("LayoutItem");
      entityBuilder.id(5, 3953213385934468859L).lastPropertyId(10, 8965058057424633704L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 645911568467722744L).flags(2);
      entityBuilder.property("id", 6).id(2, 3682122133778527614L).flags(3);
      entityBuilder.property("sequence", 5).id(3, 6730949847905005828L).flags(4);
      entityBuilder.property("fieldName", 9).id(4, 510318851493682152L);
      entityBuilder.property("gridColumn", 1).id(5, 3052551817842953807L).flags(4);
      entityBuilder.property("description", 9).id(6, 3350797253928071683L);
      entityBuilder.property("showGrid", 1).id(7, 6629376198600156668L).flags(4);
      entityBuilder.property("fieldType", 5).id(8, 5864813288878373968L).flags(4);
      entityBuilder.property("content", 9).id(9, 2020760856232893907L);
      // Targets are named by string, so an entity can link to one declared later in this method,
      // as LayoutItem does here with OSsItem.
      entityBuilder.property("oSsItemToOneId", "OSsItem", "oSsItemToOne", 11).id(10, 8965058057424633704L).flags(1548).indexId(8, 8981058722465177364L);
      entityBuilder.entityDone();// GpsPosition
      entityBuilder = modelBuilder.entity("GpsPosition");
      // GpsPosition holds the highest entity id, 15, which is why lastEntityId at the top repeats
      // its id and uid.
      entityBuilder.id(15, 3505687151265453881L).lastPropertyId(4, 7313133174187133625L);
      entityBuilder.flags(1);
      entityBuilder.property("id", 6).id(1, 8015009339658370959L).flags(3);
      // date, latitude and longitude all use type code 9, the code the description fields use,
      // whereas OSsItem and Address give their coordinates code 8 with flags 4.
      entityBuilder.property("date", 9).id(2, 4766402719506707981L);
      entityBuilder.property("latitude", 9).id(3, 7253457111951073883L);
      entityBuilder.property("longitude", 9).id(4, 7313133174187133625L);
      entityBuilder.entityDone();// Type
      entityBuilder = modelBuilder.entity("Type");
      entityBuilder.id(12, 4305652033563465562L).lastPropertyId(3, 5069015935116237228L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 2764946013289890400L).flags(2);
      entityBuilder.property("id", 6).id(2, 1078046647956897496L).flags(3);
      entityBuilder.property("description", 9).id(3, 5069015935116237228L);
      entityBuilder.entityDone();// EventsItem
      entityBuilder = modelBuilder.entity("EventsItem");
      entityBuilder.id(4, 1103293399826311128L).lastPropertyId(11, 4437906872271070728L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 1767276095698076491L).flags(2);
      entityBuilder.property("id", 6).id(2, 5346258744996449743L).flags(3);
      entityBuilder.property("sendOnline", 1).id(3, 3594890959267967268L).flags(4);
      entityBuilder.property("lastEvent", 1).id(4, 1383939644219461092L).flags(4);
      entityBuilder.property("fixedMenu", 1).id(5, 2181631697842520748L).flags(4);
      entityBuilder.property("description", 9).id(6, 4487575102406442977L);
      entityBuilder.property("creationDate", 9).id(7, 8659563931537708211L);
      entityBuilder.property("fromTo", 9).id(8, 881166799693143939L);
      entityBuilder.property("eventId", 6).id(9, 7591947523277983920L).flags(2);
      // Property ids need not follow declaration order: completed holds 11 yet comes before
      // oSsItemToOneId at 10, and lastPropertyId follows the highest id, not the last line.
      entityBuilder.property("completed", 1).id(11, 4437906872271070728L).flags(4);
      entityBuilder.property("oSsItemToOneId", "OSsItem", "oSsItemToOne", 11).id(10, 579923070244822517L).flags(1548).indexId(7, 8823223705028284052L);
      // A to-many relation gives its own relation id and uid, then the target entity's id and uid;
      // 13 and 545793066212749957 repeat WorkflowConfigurationItem's own declaration, so both
      // places are tied to that identity.
      entityBuilder.relation("workflowConfiguration", 1, 4850672741707005552L, 13, 545793066212749957L);
      entityBuilder.entityDone();// Product
      entityBuilder = modelBuilder.entity("Product");
      // Product links to Model and Type through indexes 12 and 13, and is itself the target of
      // WorkflowItem.productToMany and DetailItem.productToOneId.
      entityBuilder.id(9, 8615581350962738427L).lastPropertyId(8, 6106891555034396139L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 8883505483576591807L).flags(2);
      entityBuilder.property("id", 6).id(2, 5282343345864757682L).flags(3);
      entityBuilder.property("serialNumber", 9).id(3, 8410564542338404407L);
      entityBuilder.property("description", 9).id(4, 6090779689725453484L);
      entityBuilder.property("category", 9).id(5, 5015723033558482052L);
      entityBuilder.property("protocol", 9).id(6, 7915735481443158668L);
      entityBuilder.property("modelToOneId", "Model", "modelToOne", 11).id(7, 4231244863228314176L).flags(1548).indexId(12, 6162657670970435388L);
      entityBuilder.property("typeToOneId", "Type", "typeToOne", 11).id(8, 6106891555034396139L).flags(1548).indexId(13, 9110147036194140613L);
      entityBuilder.entityDone();// OSsItem
      entityBuilder = modelBuilder.entity("OSsItem");
      // OSsItem has three to-one links and four to-many relations out, and receives links from
      // WorkflowConfigurationItem, LayoutItem, EventsItem and DetailItem plus the RoutesItem.oSs
      // relation.
      entityBuilder.id(7, 1347912248697855560L).lastPropertyId(21, 3306029267048442605L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 179730927548110120L).flags(2);
      entityBuilder.property("id", 6).id(2, 1879038412278531893L).flags(3);
      entityBuilder.property("events_id", 9).id(3, 6418165039892385651L);
      entityBuilder.property("seq", 5).id(4, 3574909727893262597L).flags(4);
      entityBuilder.property("externalId", 9).id(5, 3556552853539592258L);
      entityBuilder.property("dateTimeScheduling", 9).id(6, 4947512619629142596L);
      entityBuilder.property("protocol", 9).id(7, 3746947986902844890L);
      // Property ids here run 1 to 15, 17, 20 and 21, with the three link properties at 8 to 10;
      // lastPropertyId above takes 21 from checkedIn.
      entityBuilder.property("status", 5).id(11, 1473033865242594564L).flags(4);
      entityBuilder.property("startDate", 6).id(12, 5007029687961805478L).flags(4);
      entityBuilder.property("endDate", 6).id(13, 6299633776923968899L).flags(4);
      entityBuilder.property("latitude", 8).id(14, 2117319938554676933L).flags(4);
      entityBuilder.property("longitude", 8).id(15, 5125400446686103579L).flags(4);
      entityBuilder.property("nextAttendance", 1).id(17, 8515574118549050079L).flags(4);
      entityBuilder.property("checkedIn", 1).id(21, 3306029267048442605L).flags(4);
      entityBuilder.property("osAttdid", 6).id(20, 6901655091817808031L).flags(2);
      entityBuilder.property("routesItemToOneId", "RoutesItem", "routesItemToOne", 11).id(8, 1836711476119930107L).flags(1548).indexId(9, 465864654247337111L);
      entityBuilder.property("addressToOneId", "Address", "addressToOne", 11).id(9, 2664689980490403793L).flags(1548).indexId(10, 9175317846539427802L);
      entityBuilder.property("osTypeToOneId", "OsType", "osTypeToOne", 11).id(10, 6531796230667783850L).flags(1548).indexId(11, 3280894574857439954L);
      // Target 5 is LayoutItem, 13 WorkflowConfigurationItem, 3 DetailItem and 4 EventsItem, each
      // with the uid from that entity's own id() call.
      entityBuilder.relation("layout_list", 2, 3902154527236326989L, 5, 3953213385934468859L);
      entityBuilder.relation("workflowConfiguration", 3, 2980171194986519913L, 13, 545793066212749957L);
      entityBuilder.relation("detail", 4, 8033817190054617916L, 3, 8049768430086250641L);
      entityBuilder.relation("events", 5, 4156517209710507612L, 4, 1103293399826311128L);
      entityBuilder.entityDone();// Address
      entityBuilder = modelBuilder.entity("Address");
      // Address has entity id 1 and declares no links or relations; OSsItem reaches it through
      // addressToOneId.
      entityBuilder.id(1, 1475097959451398002L).lastPropertyId(15, 7037076460502578989L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 33099550458653988L).flags(2);
      entityBuilder.property("id", 6).id(2, 2254345769202985524L).flags(3);
      entityBuilder.property("country", 9).id(3, 5780608335774890290L);
      entityBuilder.property("zipCode", 9).id(4, 573116699787352262L);
      entityBuilder.property("city", 9).id(5, 4235268311402450404L);
      entityBuilder.property("level", 5).id(6, 2859562666448792212L).flags(4);
      entityBuilder.property("latitude", 8).id(7, 4802460571613467870L).flags(4);
      entityBuilder.property("message", 9).id(8, 7601143483692610455L);
      entityBuilder.property("number", 9).id(9, 3175415196852291178L);
      entityBuilder.property("street", 9).id(10, 3627192266162367418L);
      entityBuilder.property("state", 9).id(11, 511313002016533220L);
      entityBuilder.property("neighborhood", 9).id(12, 7305152571756138412L);
      entityBuilder.property("adjunct", 9).id(13, 1223677891304407957L);
      entityBuilder.property("complement", 9).id(14, 102965257716620305L);
      entityBuilder.property("longitude", 8).id(15, 7037076460502578989L).flags(4);
      entityBuilder.entityDone();// Question
      entityBuilder = modelBuilder.entity("Question");
      entityBuilder.id(10, 863532742820222931L).lastPropertyId(10, 6030236877345472989L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 6819835494597306924L).flags(2);
      entityBuilder.property("id", 6).id(2, 8174346346921852241L).flags(3);
      entityBuilder.property("filter", 9).id(3, 885367554455946523L);
      entityBuilder.property("sequence", 5).id(4, 1361298330338331755L).flags(4);
      entityBuilder.property("responseText", 9).id(5, 8422398979907722479L);
      entityBuilder.property("validator", 9).id(6, 9190344444212049641L);
      entityBuilder.property("questionType", 9).id(7, 158008300400937694L);
      entityBuilder.property("questionText", 9).id(8, 5979716992629037748L);
      entityBuilder.property("required", 1).id(9, 7884436532476285823L).flags(4);
      entityBuilder.property("workflowItemToOneId", "WorkflowItem", "workflowItemToOne", 11).id(10, 6030236877345472989L).flags(1548).indexId(14, 6928212173216842149L);
      // Targets AlternativesItem, entity 2, which also carries a questionToOneId link back to
      // Question with index 1.
      entityBuilder.relation("alternatives", 6, 6472357287040084904L, 2, 1883972950789647613L);
      entityBuilder.entityDone();// RoutesItem
      entityBuilder = modelBuilder.entity("RoutesItem");
      // The last property id, 4, lies above the three properties declared, so here it cannot be
      // read off the entity's own property list.
      entityBuilder.id(11, 7236107447685727018L).lastPropertyId(4, 1522642740824031041L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 4881928366165650929L).flags(2);
      entityBuilder.property("id", 6).id(2, 5688843146099662799L).flags(3);
      entityBuilder.property("userId", 6).id(3, 5958789978307590101L).flags(2);
      // Relation 7 targets entity 7, OSsItem, with the uid from OSsItem's declaration; the two 7s
      // come from separate counters.
      entityBuilder.relation("oSs", 7, 7424615237832454331L, 7, 1347912248697855560L);
      entityBuilder.entityDone();// OsType
      entityBuilder = modelBuilder.entity("OsType");
      entityBuilder.id(8, 7504970813337200933L).lastPropertyId(3, 9095741705190239168L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 3217659414994169541L).flags(2);
      entityBuilder.property("id", 6).id(2, 5992610693051994399L).flags(3);
      entityBuilder.property("description", 9).id(3, 9095741705190239168L);
      entityBuilder.entityDone();// WorkflowItem
      entityBuilder = modelBuilder.entity("WorkflowItem");
      // Property ids here skip 4, and the single link, gpsPositionToOneId at property 22, takes
      // index 20, the value repeated by lastIndexId.
      entityBuilder.id(14, 3579964666352944364L).lastPropertyId(23, 4757183737028966395L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 4711497476096701824L).flags(2);
      entityBuilder.property("id", 6).id(2, 2450939501298150371L).flags(3);
      entityBuilder.property("lengthFieldElement", 5).id(3, 4528190891595111658L).flags(4);
      entityBuilder.property("regularExpression", 9).id(5, 2208655778880467639L);
      entityBuilder.property("messageRegularExpression", 9).id(6, 615578594265576619L);
      entityBuilder.property("readOnly", 9).id(7, 8628143294010892650L);
      entityBuilder.property("typeFieldElement", 5).id(8, 1380482726147304411L).flags(4);
      entityBuilder.property("elementName", 9).id(9, 6174066854859919859L);
      entityBuilder.property("token", 9).id(10, 3364540898724215647L);
      // sequence and seq are separate properties with ids 11 and 19, both type code 9, unlike the
      // code 5 sequence properties of other entities.
      entityBuilder.property("sequence", 9).id(11, 5316490203516360907L);
      entityBuilder.property("requiredElement", 1).id(12, 6411676011647023382L).flags(4);
      entityBuilder.property("contentElement", 9).id(13, 7202951974448563922L);
      entityBuilder.property("defaultContent", 9).id(14, 1564421664958244446L);
      entityBuilder.property("workingKey", 9).id(15, 4580289904524368924L);
      entityBuilder.property("typeElement", 5).id(16, 718340209252658206L).flags(4);
      entityBuilder.property("action", 9).id(17, 2215034541106670837L);
      entityBuilder.property("situation", 9).id(18, 8060657670132203324L);
      entityBuilder.property("seq", 9).id(19, 610755083939992733L);
      entityBuilder.property("workflowConfigurationId", 6).id(20, 4600200125801077744L).flags(2);
      entityBuilder.property("mask", 9).id(21, 3918408903263468605L);
      entityBuilder.property("send", 1).id(23, 4757183737028966395L).flags(4);
      entityBuilder.property("gpsPositionToOneId", "GpsPosition", "gpsPositionToOne", 11).id(22, 3522632168728012162L).flags(1548).indexId(20, 5158920041103254570L);
      // Relation 8 targets Product at entity 9 and is the highest relation id, repeated by
      // lastRelationId.
      entityBuilder.relation("productToMany", 8, 158348007200328142L, 9, 8615581350962738427L);
      entityBuilder.entityDone();// AlternativesItem
      entityBuilder = modelBuilder.entity("AlternativesItem");
      entityBuilder.id(2, 1883972950789647613L).lastPropertyId(12, 559957673396469212L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 1779997764568490059L).flags(2);
      entityBuilder.property("id", 6).id(2, 206020257251647034L).flags(3);
      // sequence takes property id 11 though declared third, and checked at 12 sets this entity's
      // lastPropertyId.
      entityBuilder.property("sequence", 5).id(11, 5560367799974784317L).flags(4);
      entityBuilder.property("isJustify", 1).id(3, 4479626098402784151L).flags(4);
      entityBuilder.property("justifyText", 9).id(4, 7711399493514661805L);
      entityBuilder.property("alternativeText", 9).id(5, 6837343908238911157L);
      entityBuilder.property("justifyResponse", 9).id(6, 6329280462352978170L);
      entityBuilder.property("required", 1).id(7, 6713102684279859026L).flags(4);
      entityBuilder.property("checked", 1).id(12, 559957673396469212L).flags(4);
      entityBuilder.property("questionToOneId", "Question", "questionToOne", 11).id(8, 576886923184981630L).flags(1548).indexId(1, 5130577476697285975L);
      // Gives WorkflowConfigurationItem an incoming link from AlternativesItem besides the
      // relations from EventsItem and OSsItem.
      entityBuilder.property("serviceWorkflowConfigurationToOneId", "WorkflowConfigurationItem", "serviceWorkflowConfigurationToOne", 11).id(10, 2712507019159773849L).flags(1548).indexId(19, 1896374793752203918L);
      entityBuilder.entityDone();// DetailItem
      entityBuilder = modelBuilder.entity("DetailItem");
      // DetailItem links to OSsItem, Product, Model and Type through index ids 3 to 6, one per
      // link, in declaration order.
      entityBuilder.id(3, 8049768430086250641L).lastPropertyId(7, 6996178771458228043L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 4248572731371056855L).flags(2);
      entityBuilder.property("id", 6).id(2, 7293827169775920871L).flags(3);
      entityBuilder.property("quantity", 5).id(3, 3222462308280190791L).flags(4);
      entityBuilder.property("oSsItemToOneId", "OSsItem", "oSsItemToOne", 11).id(4, 6935880868128034456L).flags(1548).indexId(3, 451242912368471993L);
      entityBuilder.property("productToOneId", "Product", "productToOne", 11).id(5, 2300410636676205816L).flags(1548).indexId(4, 1862889431409325509L);
      entityBuilder.property("modelToOneId", "Model", "modelToOne", 11).id(6, 5552751320210926497L).flags(1548).indexId(5, 7559969104731692767L);
      entityBuilder.property("typeToOneId", "Type", "typeToOne", 11).id(7, 6996178771458228043L).flags(1548).indexId(6, 4305813659613099687L);
      // Model, entity id 6, is the last entity opened and the target of the modelToOneId links in
      // Product and DetailItem.
      entityBuilder.entityDone();// Model
      entityBuilder = modelBuilder.entity("Model");
      entityBuilder.id(6, 755516217604652179L).lastPropertyId(3, 5426265134477110000L);
      entityBuilder.flags(1);
      entityBuilder.property("id_ext", 6).id(1, 2305830122842943152L).flags(2);
      entityBuilder.property("id", 6).id(2, 6025138334407377177L).flags(3);
      entityBuilder.property("description", 9).id(3, 5426265134477110000L);
      entityBuilder.entityDone();
      // Runs after the final entityDone(), serializing every entity declared above into the bytes
      // that builder() passes to BoxStoreBuilder.
      return modelBuilder.build();
   }
}
