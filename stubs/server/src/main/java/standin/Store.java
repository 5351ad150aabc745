// Part of the stand-in for the shop's backend (which cannot be had here): the in-memory state.
// Entities with plain public fields, lookups, the customer upsert every sale shares, and the
// seed of a small shop. Handlers run synchronized on this object; the lists are copy-on-write
// so a test can read them from its own thread.
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Store {

    // ---------------------------------------------------------------- entities

    public static class User {
        public String phone, password, name;
        public int role;
        public long staffId;
    }

    public static class Staff {
        public long id;
        public String name;
        public boolean clerk, mechanic;
    }

    public static class Provider {
        public long id;
        public String name, phone, contact;
    }

    /** Service category, product category (parentId 0) or product sub-category. */
    public static class Category {
        public long id, parentId;
        public String name;
    }

    public static class Service {
        public long id, categoryId;
        public String code, name;
        public BigDecimal price;
        public float manHour;
    }

    public static class Product {
        public long id, categoryId;
        public String code, name, unit;
        public BigDecimal price, averageAmount;
        public int stock;
    }

    /** What a "discount" benefit applies to: type "product" or "service". */
    public static class Match {
        public long id;
        public String type;
    }

    /** A card benefit; type "service", "product", "discount" or "benefit"; remain -1 = unlimited. */
    public static class Benefit {
        public long id;
        public String name, type;
        public int discountType, totalQuantity, remainQuantity;
        public BigDecimal discount;
        public List<Match> list = new ArrayList<>();
    }

    /** A card in the catalogue; cardType 1 bundle / 2 prepaid; scope "shop" or "company". */
    public static class CardType {
        public long id;
        public String name, scope, validaty;
        public int cardType, validatyInt;
        public BigDecimal zxPrice, price;
        public List<Benefit> template = new ArrayList<>();
    }

    public static class CouponType {
        public long id;
        public String name, type, scope, validaty;
        public int validatyInt;
    }

    public static class Car {
        public String carNumber, modelName, frameNumber;
        public int mileage;
    }

    /** A customer; cars most recently used first. */
    public static class Customer {
        public long id;
        public String phone, name;
        public int sex, customerType;
        public final List<Car> cars = new CopyOnWriteArrayList<>();
        public long createdAt, lastVisit;
    }

    /** A customer's card; prepaid cards carry the balance, bundle cards their benefits. */
    public static class Card {
        public long id, customerId, typeId, saleId;
        public String name, code;
        public int cardType;
        public long validStart, validEnd;
        public BigDecimal total = BigDecimal.ZERO, remain = BigDecimal.ZERO;
        public final List<Benefit> detail = new CopyOnWriteArrayList<>();
    }

    /** One coupon a customer holds; usedBy is the work that used it (0 = unused). */
    public static class Coupon {
        public long id, customerId, typeId, saleId, usedBy;
        public String name, type;
        public long timeStart, timeEnd;
    }

    /** A service or product line of a work; price/zxPrice are line totals. */
    public static class Line {
        public long id, itemId;
        public String name;
        public int quantity, returned, discountType;
        public BigDecimal price, zxPrice, discount;
        public List<Long> workers = new ArrayList<>();
    }

    /** A card-benefit line of a work. */
    public static class CardItem {
        public long benefitId, cardId;
        public String name, cardName, cardTypeText;
        public int quantity;
        public List<Long> workers = new ArrayList<>();
    }

    /** A line of a card sale: a card type (cardIds made) or a coupon type (couponIds made). */
    public static class SaleLine {
        public boolean coupon;
        public long typeId;
        public String name, typeText, code;
        public int quantity;
        public BigDecimal price;
        public List<Long> workers = new ArrayList<>();
        public List<Long> madeIds = new ArrayList<>();
    }

    public static class Op {
        public String operator, action;
        public long createdAt;
    }

    /**
     * A work order (kind 1) or a card sale (kind 2). status 1 done / 2 returned / 3 stashed /
     * 4 credit; payType 1 cash / 2 VIP card / 3 all credit / 4 part credit. totalPrice is the
     * amount in the pay channel: cash paid, card paid, or credit still owed.
     */
    public static class Work {
        public long id, clerkId, customerId, carCheckId, cardId;
        public String no, uuid, name, phone, carNumber, modelName, frameNumber, discountReason, remark;
        public int kind, status, payType, sex, customerType, mileage, discountType, salesReturn, putInStorage;
        public long workTime, createdAt;
        public BigDecimal originPrice = BigDecimal.ZERO, actualPrice = BigDecimal.ZERO, discount = BigDecimal.ZERO,
                cardAmount = BigDecimal.ZERO, complement = BigDecimal.ZERO, totalPrice = BigDecimal.ZERO,
                chargeback = BigDecimal.ZERO;
        public List<Line> services = new ArrayList<>(), products = new ArrayList<>(), productBack = new ArrayList<>();
        public List<CardItem> cardItems = new ArrayList<>();
        public List<Long> couponIds = new ArrayList<>();
        public List<SaleLine> sales = new ArrayList<>();
        public final List<Op> history = new CopyOnWriteArrayList<>();
    }

    public static class CarCheck {
        public long id, createdAt;
        public JsonObject input;
        public Map<String, byte[]> images = new HashMap<>();
    }

    /** A line of a stock-in or purchase receipt; price is the unit price, total the line total. */
    public static class StockLine {
        public long productId;
        public String name;
        public int quantity;
        public BigDecimal price, total;
    }

    /** Stock-in receipt: status 1 normal / 2 credit / 3 saved / 4 cancelled; rkStatus 1 = stocked in. */
    public static class Stock {
        public long id, providerId, ownerId, clerkId, createdAt;
        public String no, uuid, rkdNo, comment;
        public int status, rkStatus, payType;
        public BigDecimal totalAmount = BigDecimal.ZERO, outstanding = BigDecimal.ZERO;
        public List<StockLine> lines = new ArrayList<>();
        public byte[] image;
        public final List<Op> history = new CopyOnWriteArrayList<>();
    }

    /** Purchase order (要货): status 4 submitted / 5 saved. */
    public static class Cargo {
        public long id, providerId, ownerId, clerkId, createdAt;
        public String no, uuid, rkdNo;
        public int status;
        public List<StockLine> lines = new ArrayList<>();
        public byte[] image;
        public final List<Op> history = new CopyOnWriteArrayList<>();
    }

    /** Appointment: status 1 waiting / 3 arrived / 4 cancelled (2 expired is shown, not kept). */
    public static class Appoint {
        public long id, customerId, appointDate, createdAt;
        public String uuid, name, phone, carNumber, comment, orderFrom;
        public int sex, status;
        public List<String> services = new ArrayList<>();
        public final List<Op> history = new CopyOnWriteArrayList<>();
    }

    /** Account-book category: type 1 income / 2 expense. */
    public static class NoteType {
        public long id;
        public String name;
        public int type;
    }

    public static class Note {
        public long id, categoryId, ownerId, time, createdAt;
        public String no, uuid, operator, comment, originNo;
        public int type;
        public BigDecimal amount;
    }

    /** Article or notice: type 1 capture / 2 notice / 3 tips / 4 tendency. */
    public static class Message {
        public long id, publishTime;
        public String title, publisher, body;
        public int type;
    }

    public static class SmsCode {
        public String code;
        public long expires;
    }

    // ---------------------------------------------------------------- state

    public final User user = new User();
    public String shopName = "演示门店";
    public long lastVersion = 17;
    public String versionName = "1.0";
    public String updateUrl = "http://localhost/download/shop-pad.apk";

    public final List<Staff> staff = new CopyOnWriteArrayList<>();
    public final List<Provider> providers = new CopyOnWriteArrayList<>();
    public final List<Category> serviceCategories = new CopyOnWriteArrayList<>();
    public final List<Service> services = new CopyOnWriteArrayList<>();
    public final List<Category> productCategories = new CopyOnWriteArrayList<>();
    public final List<Product> products = new CopyOnWriteArrayList<>();
    public final List<CardType> cardTypes = new CopyOnWriteArrayList<>();
    public final List<CouponType> couponTypes = new CopyOnWriteArrayList<>();
    public final List<NoteType> noteTypes = new CopyOnWriteArrayList<>();
    public final List<String> appointServices = new CopyOnWriteArrayList<>();
    public final List<Message> messages = new CopyOnWriteArrayList<>();

    public final List<Customer> customers = new CopyOnWriteArrayList<>();
    public final List<Card> cards = new CopyOnWriteArrayList<>();
    public final List<Coupon> coupons = new CopyOnWriteArrayList<>();
    public final List<Work> works = new CopyOnWriteArrayList<>();
    public final List<CarCheck> carChecks = new CopyOnWriteArrayList<>();
    public final List<Stock> stocks = new CopyOnWriteArrayList<>();
    public final List<Cargo> cargoes = new CopyOnWriteArrayList<>();
    public final List<Appoint> appoints = new CopyOnWriteArrayList<>();
    public final List<Note> notes = new CopyOnWriteArrayList<>();

    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    public final Set<String> sessions = new HashSet<>();

    private long seq = 1000;

    /** Ids for whatever is created at run time (seeded ids stay below 1000). */
    public synchronized long nextId() {
        return ++seq;
    }

    // ---------------------------------------------------------------- lookups

    private static <T> T find(List<T> list, java.util.function.Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    public Staff staff(long id) { return find(staff, x -> x.id == id); }
    public Provider provider(long id) { return find(providers, x -> x.id == id); }
    public Service service(long id) { return find(services, x -> x.id == id); }
    public Product product(long id) { return find(products, x -> x.id == id); }
    public CardType cardType(long id) { return find(cardTypes, x -> x.id == id); }
    public CouponType couponType(long id) { return find(couponTypes, x -> x.id == id); }
    public NoteType noteType(long id) { return find(noteTypes, x -> x.id == id); }
    public Customer customer(long id) { return find(customers, x -> x.id == id); }
    public Customer customerByPhone(String phone) { return phone == null ? null : find(customers, x -> phone.equals(x.phone)); }
    public Card card(long id) { return find(cards, x -> x.id == id); }
    public Coupon coupon(long id) { return find(coupons, x -> x.id == id); }
    public Work work(long id) { return find(works, x -> x.id == id); }
    public CarCheck carCheck(long id) { return find(carChecks, x -> x.id == id); }
    public Stock stock(long id) { return find(stocks, x -> x.id == id); }
    public Cargo cargo(long id) { return find(cargoes, x -> x.id == id); }
    public Appoint appoint(long id) { return find(appoints, x -> x.id == id); }
    public Note note(long id) { return find(notes, x -> x.id == id); }

    public String staffName(long id) {
        Staff s = staff(id);
        return s == null ? null : s.name;
    }

    public List<String> staffNames(List<Long> ids) {
        List<String> out = new ArrayList<>();
        for (Long id : ids) {
            Staff s = staff(id);
            if (s != null) out.add(s.name);
        }
        return out;
    }

    /** The card that holds a benefit, or null. */
    public Card cardOfBenefit(long benefitId) {
        for (Card c : cards) for (Benefit b : c.detail) if (b.id == benefitId) return c;
        return null;
    }

    public Benefit benefit(long benefitId) {
        Card c = cardOfBenefit(benefitId);
        return c == null ? null : find(c.detail, b -> b.id == benefitId);
    }

    public List<Card> cardsOf(long customerId) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards) if (c.customerId == customerId) out.add(c);
        return out;
    }

    /** Coupons a customer can still use (unused and not expired). */
    public List<Coupon> usableCouponsOf(long customerId, long now) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons) if (c.customerId == customerId && c.usedBy == 0 && c.timeEnd >= now) out.add(c);
        return out;
    }

    public boolean isVip(Customer c, long now) {
        for (Card card : cardsOf(c.id)) if (card.validEnd >= now) return true;
        return false;
    }

    /**
     * Finds the customer by phone, or creates one; fills in what the request carries and puts the
     * given car first. A blank phone means no customer (null).
     */
    public Customer upsertCustomer(String phone, String name, int sex, int customerType,
                                   String carNumber, String modelName, String frameNumber, int mileage, long now) {
        if (phone == null || phone.trim().isEmpty()) return null;
        Customer c = customerByPhone(phone.trim());
        if (c == null) {
            c = new Customer();
            c.id = nextId();
            c.phone = phone.trim();
            c.createdAt = now;
            c.lastVisit = now;
            c.sex = 1;
            c.customerType = 1;
            customers.add(c);
        }
        if (name != null && !name.trim().isEmpty()) c.name = name.trim();
        if (sex > 0) c.sex = sex;
        if (customerType > 0) c.customerType = customerType;
        if (carNumber != null && !carNumber.trim().isEmpty()) {
            Car car = null;
            for (Car x : c.cars) if (carNumber.trim().equalsIgnoreCase(x.carNumber)) car = x;
            if (car == null) {
                car = new Car();
                car.carNumber = carNumber.trim();
            }
            c.cars.remove(car);
            c.cars.add(0, car);
            if (modelName != null && !modelName.trim().isEmpty()) car.modelName = modelName.trim();
            if (frameNumber != null && !frameNumber.trim().isEmpty()) car.frameNumber = frameNumber.trim();
            if (mileage > 0) car.mileage = mileage;
        }
        return c;
    }

    // ---------------------------------------------------------------- seed

    Store() {
        long now = StandIn.now();
        user.phone = "13800000000";
        user.password = "123456";
        user.name = "店长";
        user.role = 1;
        user.staffId = 1;

        addStaff(1, "店长", true, false);
        addStaff(2, "收银员", true, false);
        addStaff(11, "技师甲", false, true);
        addStaff(12, "技师乙", false, true);

        addProvider(51, "华东汽配", "13700000001", "王经理");
        addProvider(52, "安途润滑油", "13700000002", "李经理");

        serviceCategories.add(category(21, 0, "洗车美容"));
        serviceCategories.add(category(22, 0, "保养维修"));
        addService(101, 21, "FW101", "普通洗车", "30", 0.5f);
        addService(102, 21, "FW102", "精致洗车", "60", 1f);
        addService(103, 22, "FW103", "小保养工时", "100", 1f);
        addService(104, 22, "FW104", "四轮定位", "150", 1.5f);

        productCategories.add(category(31, 0, "保养用品"));
        productCategories.add(category(32, 31, "机油"));
        productCategories.add(category(33, 31, "滤清器"));
        addProduct(301, 32, "SP301", "美孚一号全合成机油 5W-30 4L", "桶", "420", "300", 20);
        addProduct(302, 32, "SP302", "嘉实多极护机油 5W-40 4L", "桶", "380", "260", 20);
        addProduct(303, 33, "SP303", "机油滤清器", "个", "60", "25", 20);

        CardType wash = addCardType(401, "洗车套餐", 1, "shop", "300", "450", "365天", 365);
        wash.template.add(benefit(0, "普通洗车", "service", 0, null, 10, match(101, "service")));
        wash.template.add(benefit(0, "商品九折", "discount", 1, "0.9", -1,
                match(301, "product"), match(302, "product"), match(303, "product")));
        CardType care = addCardType(402, "企业保养套餐", 1, "company", "800", "1000", "365天", 365);
        care.template.add(benefit(0, "小保养工时", "service", 0, null, 4, match(103, "service")));
        care.template.add(benefit(0, "机油滤清器", "product", 0, null, 4, match(303, "product")));
        care.template.add(benefit(0, "免费检测", "benefit", 0, null, 2));
        addCardType(403, "储值卡", 2, "shop", "1000", "1200", "365天", 365);
        addCardType(404, "企业储值卡", 2, "company", "5000", "6000", "730天", 730);

        addCouponType(501, "洗车券", "服务券", "shop", "30天", 30);
        addCouponType(502, "保养抵用券", "代金券", "company", "90天", 90);

        addNoteType(601, "维修收入", 1);
        addNoteType(602, "其他收入", 1);
        addNoteType(603, "房租", 2);
        addNoteType(604, "水电费", 2);

        appointServices.addAll(Arrays.asList("洗车", "保养", "维修"));

        addMessage(701, 1, "新车上市：本月热门车型速览", now - 5 * 86400);
        addMessage(702, 3, "小贴士：夏季如何保养空调", now - 4 * 86400);
        addMessage(703, 4, "行业趋势：汽车后市场数字化", now - 3 * 86400);
        addMessage(704, 2, "系统维护通知：本周日凌晨升级", now - 86400);

        // A customer who already holds a prepaid card, a bundle card and a coupon.
        Customer c = upsertCustomer("13900000000", "张三", 1, 1, "京A12345", "大众 朗逸", "LSVAA4180E2000001", 35000, now);
        c.id = 801;
        c.createdAt = now - 30 * 86400;
        c.lastVisit = c.createdAt;
        Card prepaid = newCard(811, c.id, cardType(403), "CZ0001", now - 30 * 86400);
        prepaid.remain = new BigDecimal("500");
        cards.add(prepaid);
        Card bundle = newCard(812, c.id, wash, "TC0001", now - 30 * 86400);
        bundle.detail.get(0).id = 821;
        bundle.detail.get(1).id = 822;
        cards.add(bundle);
        Coupon coupon = newCoupon(831, c.id, couponType(501), now);
        coupons.add(coupon);
    }

    /** A new customer card of the given type; prepaid cards get the face amount as balance. */
    Card newCard(long id, long customerId, CardType t, String code, long start) {
        Card c = new Card();
        c.id = id;
        c.customerId = customerId;
        c.typeId = t.id;
        c.name = t.name;
        c.code = code;
        c.cardType = t.cardType;
        c.validStart = start;
        c.validEnd = t.validatyInt < 0 ? Long.MAX_VALUE / 2000 : StandIn.plusDays(start, t.validatyInt);
        if (t.cardType == 2) {
            c.total = t.price;
            c.remain = t.price;
        }
        for (Benefit b : t.template) {
            Benefit copy = benefit(nextId(), b.name, b.type, b.discountType,
                    b.discount == null ? null : b.discount.toPlainString(), b.totalQuantity);
            copy.list.addAll(b.list);
            c.detail.add(copy);
        }
        return c;
    }

    Coupon newCoupon(long id, long customerId, CouponType t, long start) {
        Coupon c = new Coupon();
        c.id = id;
        c.customerId = customerId;
        c.typeId = t.id;
        c.name = t.name;
        c.type = t.type;
        c.timeStart = start;
        c.timeEnd = t.validatyInt < 0 ? Long.MAX_VALUE / 2000 : StandIn.plusDays(start, t.validatyInt);
        return c;
    }

    private void addStaff(long id, String name, boolean clerk, boolean mechanic) {
        Staff s = new Staff();
        s.id = id;
        s.name = name;
        s.clerk = clerk;
        s.mechanic = mechanic;
        staff.add(s);
    }

    private void addProvider(long id, String name, String phone, String contact) {
        Provider p = new Provider();
        p.id = id;
        p.name = name;
        p.phone = phone;
        p.contact = contact;
        providers.add(p);
    }

    private static Category category(long id, long parentId, String name) {
        Category c = new Category();
        c.id = id;
        c.parentId = parentId;
        c.name = name;
        return c;
    }

    private void addService(long id, long categoryId, String code, String name, String price, float manHour) {
        Service s = new Service();
        s.id = id;
        s.categoryId = categoryId;
        s.code = code;
        s.name = name;
        s.price = new BigDecimal(price);
        s.manHour = manHour;
        services.add(s);
    }

    private void addProduct(long id, long categoryId, String code, String name, String unit, String price, String cost, int stock) {
        Product p = new Product();
        p.id = id;
        p.categoryId = categoryId;
        p.code = code;
        p.name = name;
        p.unit = unit;
        p.price = new BigDecimal(price);
        p.averageAmount = new BigDecimal(cost);
        p.stock = stock;
        products.add(p);
    }

    private CardType addCardType(long id, String name, int cardType, String scope, String zxPrice, String price, String validaty, int days) {
        CardType t = new CardType();
        t.id = id;
        t.name = name;
        t.cardType = cardType;
        t.scope = scope;
        t.zxPrice = new BigDecimal(zxPrice);
        t.price = new BigDecimal(price);
        t.validaty = validaty;
        t.validatyInt = days;
        cardTypes.add(t);
        return t;
    }

    private static Match match(long id, String type) {
        Match m = new Match();
        m.id = id;
        m.type = type;
        return m;
    }

    private static Benefit benefit(long id, String name, String type, int discountType, String discount, int quantity, Match... matches) {
        Benefit b = new Benefit();
        b.id = id;
        b.name = name;
        b.type = type;
        b.discountType = discountType;
        b.discount = discount == null ? null : new BigDecimal(discount);
        b.totalQuantity = quantity;
        b.remainQuantity = quantity;
        b.list.addAll(Arrays.asList(matches));
        return b;
    }

    private void addCouponType(long id, String name, String type, String scope, String validaty, int days) {
        CouponType t = new CouponType();
        t.id = id;
        t.name = name;
        t.type = type;
        t.scope = scope;
        t.validaty = validaty;
        t.validatyInt = days;
        couponTypes.add(t);
    }

    private void addNoteType(long id, String name, int type) {
        NoteType t = new NoteType();
        t.id = id;
        t.name = name;
        t.type = type;
        noteTypes.add(t);
    }

    private void addMessage(long id, int type, String title, long time) {
        Message m = new Message();
        m.id = id;
        m.type = type;
        m.title = title;
        m.publisher = "总部";
        m.publishTime = time;
        m.body = title + "。详情请咨询总部客服。";
        messages.add(m);
    }
}
