// Part of the stand-in for the shop's backend (which cannot be had here): appointments
// (预约, path "order") and the account book (记账, "accountbook").
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.StandIn.*;

final class AppointNoteRoutes {
    private final StandIn server;
    private final Store st;

    AppointNoteRoutes(StandIn server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        server.on("GET", "orderservice", r -> {
            List<Object> out = new ArrayList<>();
            for (String name : st.appointServices) out.add(obj("name", name, "icon", ""));
            return out;
        });
        server.on("POST", "order", r -> createAppoint(r.json));
        server.on("GET", "order", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Appoint a : newestFirst(st.appoints, a -> a.appointDate))
                out.add(obj("order_id", a.id, "customer_id", a.customerId, "name", a.name, "phone", a.phone,
                        "car_number", a.carNumber, "appoint_date", a.appointDate, "status", status(a)));
            return out;
        });
        server.on("GET", "order/{id}", r -> appointDetail(appoint(r.id())));
        server.on("POST", "order/{id}/status", r -> changeAppoint(appoint(r.id()), 3, "客户到店"));
        server.on("DELETE", "order/{id}/status/1", r -> changeAppoint(appoint(r.id()), 4, "取消预约"));

        server.on("GET", "accountbookcategory", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.NoteType t : st.noteTypes)
                out.add(obj("category_id", t.id, "category_name", t.name, "type", t.type));
            return out;
        });
        server.on("POST", "accountbook", this::createNote);
        server.on("GET", "accountbook", r -> {
            Integer date = r.optInt("date"), type = r.optInt("type");
            Long owner = r.optLong("mechanic_id");
            List<Object> rows = new ArrayList<>();
            for (Store.Note n : newestFirst(st.notes, n -> n.time)) {
                if (!within(n.time, date) || (type != null && n.type != type) || (owner != null && n.ownerId != owner)) continue;
                rows.add(obj("account_book_id", n.id, "account_book_no", n.no, "category_name", categoryName(n),
                        "category_id", n.categoryId, "operator", n.operator, "amount", n.amount,
                        "mechanic", st.staffName(n.ownerId), "type", n.type, "time", n.time));
            }
            return page(rows, r);
        });
        server.on("GET", "accountbook/{id}", r -> {
            Store.Note n = st.note(r.id());
            if (n == null) throw refuse("记账不存在");
            return obj("origin_no", n.originNo, "category_name", categoryName(n), "account_book_no", n.no,
                    "comment", n.comment, "amount", n.amount, "created_at", n.createdAt, "type", n.type,
                    "mechanic", st.staffName(n.ownerId), "operator", n.operator, "time", n.time);
        });
    }

    // ---------------------------------------------------------------- appointments

    private Store.Appoint appoint(long id) {
        Store.Appoint a = st.appoint(id);
        if (a == null) throw refuse("预约不存在");
        return a;
    }

    /** A waiting appointment whose day has passed shows as expired (2). */
    private static int status(Store.Appoint a) {
        return a.status == 1 && a.appointDate < startOfDay(now()) ? 2 : a.status;
    }

    private void op(Store.Appoint a, String action) {
        Store.Op op = new Store.Op();
        op.operator = st.user.name;
        op.action = action;
        op.createdAt = now();
        a.history.add(op);
    }

    private Object createAppoint(JsonObject j) {
        String uuid = s(j, "uuid");
        for (Store.Appoint a : st.appoints) if (uuid != null && uuid.equals(a.uuid)) return obj();
        if (empty(s(j, "phone"))) throw refuse("请填写客户手机号");
        if (strs(j, "service").isEmpty()) throw refuse("请选择预约项目");
        if (l(j, "appoint_date") <= 0) throw refuse("请选择预约日期");
        long now = now();
        Store.Customer c = st.upsertCustomer(s(j, "phone"), s(j, "name"), i(j, "sex"), 0, s(j, "car_number"),
                null, null, 0, now);
        Store.Appoint a = new Store.Appoint();
        a.id = st.nextId();
        a.uuid = uuid;
        a.customerId = c.id;
        a.name = s(j, "name");
        a.phone = c.phone;
        a.sex = i(j, "sex");
        a.carNumber = s(j, "car_number");
        a.services.addAll(strs(j, "service"));
        a.comment = s(j, "comment");
        a.appointDate = l(j, "appoint_date");
        a.status = 1;
        a.orderFrom = "门店平板";
        a.createdAt = now;
        op(a, "创建预约");
        st.appoints.add(a);
        return obj();
    }

    private Object changeAppoint(Store.Appoint a, int status, String action) {
        if (a.status != 1) throw refuse("该预约已到店或已取消");
        a.status = status;
        op(a, action);
        return obj();
    }

    private Object appointDetail(Store.Appoint a) {
        Store.Customer c = st.customer(a.customerId);
        String model = null;
        int mileage = 0;
        String frame = null;
        if (c != null)
            for (Store.Car car : c.cars)
                if (car.carNumber != null && car.carNumber.equalsIgnoreCase(a.carNumber)) {
                    model = car.modelName;
                    frame = car.frameNumber;
                    mileage = car.mileage;
                }
        Map<String, Object> customer = CustomerCardRoutes.customerJson(st, a.name, a.phone,
                c == null ? 1 : c.customerType, a.sex, a.carNumber, model, frame, mileage);
        List<Object> history = new ArrayList<>();
        for (Store.Op op : a.history) history.add(obj("operator", op.operator, "action", op.action, "created_at", op.createdAt));
        return obj("order_info", obj("order_from", a.orderFrom, "model_name", model, "service", a.services,
                        "status", status(a), "appoint_date",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.appointDate * 1000)), "comment", a.comment),
                "customer_info", customer, "operate_history", history);
    }

    // ---------------------------------------------------------------- account book

    private String categoryName(Store.Note n) {
        Store.NoteType t = st.noteType(n.categoryId);
        return t == null ? null : t.name;
    }

    private Object createNote(Req r) {
        String uuid = r.str("uuid");
        for (Store.Note n : st.notes) if (uuid != null && uuid.equals(n.uuid)) return obj("id", n.id);
        Long categoryId = r.optLong("category_id");
        Store.NoteType t = categoryId == null ? null : st.noteType(categoryId);
        if (t == null) throw refuse("请选择记账类型");
        BigDecimal money = r.money("money");
        if (money == null || money.signum() <= 0) throw refuse("请输入大于0的金额");
        Long owner = r.optLong("mechanic_id");
        if (owner != null && owner != 0 && st.staff(owner) == null) throw refuse("归属人不存在");
        long now = now();
        Store.Note n = new Store.Note();
        n.id = st.nextId();
        n.uuid = uuid;
        n.no = number("JZ", now, n.id);
        n.categoryId = t.id;
        n.type = t.type;
        n.amount = money;
        n.ownerId = owner == null ? 0 : owner;
        n.operator = st.user.name;
        Long time = r.optLong("time");
        n.time = time == null || time <= 0 ? now : time;
        n.createdAt = now;
        n.comment = r.str("comment");
        n.originNo = r.str("origin_no");
        st.notes.add(n);
        return obj("id", n.id);
    }
}
