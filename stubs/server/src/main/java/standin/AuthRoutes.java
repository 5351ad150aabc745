// Part of the stand-in for the shop's backend (which cannot be had here): app version, sign-in,
// SMS password reset, staff and provider lists, the service and product catalogues, notices
// and articles.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandIn.*;

final class AuthRoutes {
    private final StandIn server;
    private final Store st;

    AuthRoutes(StandIn server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        server.on("GET", "pad/update/android", r -> obj("last_update_url", st.updateUrl,
                "version_name", st.versionName, "last_version", st.lastVersion));
        server.on("POST", "auth/login", this::login);
        server.on("POST", "loginyd", r -> {
            checkPassword(r);
            return obj("name", st.user.name);
        });
        server.on("POST", "auth/smscode", this::smsCode);
        server.on("POST", "auth/smsforget", this::smsForget);

        server.on("GET", "clerk", r -> workers(1));
        server.on("GET", "mechanic", r -> workers(2));
        server.on("GET", "mechaniclist", r -> workers(0));
        server.on("GET", "provider", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Provider p : st.providers)
                out.add(obj("provider_id", p.id, "provider_name", p.name, "provider_phone", p.phone, "contact", p.contact));
            return out;
        });
        server.on("GET", "service", r -> services());
        server.on("GET", "product", r -> products());

        server.on("GET", "notice", r -> {
            Store.Message latest = null;
            for (Store.Message m : st.messages)
                if (m.type == 2 && (latest == null || m.publishTime >= latest.publishTime)) latest = m;
            if (latest == null) throw refuse("暂无公告");
            return message(latest);
        });
        server.on("GET", "article", r -> {
            Integer type = r.optInt("type");
            List<Object> rows = new ArrayList<>();
            for (Store.Message m : newestFirst(st.messages, m -> m.publishTime))
                if (type == null || m.type == type) rows.add(message(m));
            return page(rows, r);
        });
        server.on("GET", "page/article/{id}", r -> {
            for (Store.Message m : st.messages)
                if (m.id == r.id())
                    return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + m.title
                            + "</title></head><body><h1>" + m.title + "</h1><p>" + m.publisher + " "
                            + date(m.publishTime) + "</p><p>" + m.body + "</p></body></html>");
            throw refuse("文章不存在");
        });
    }

    private void checkPassword(Req r) {
        String phone = r.str("phone"), password = r.params.get("password");
        if (empty(phone) || empty(password)) throw refuse("请输入手机号和密码");
        if (!phone.equals(st.user.phone) || !password.equals(st.user.password)) throw refuse("手机号或密码错误");
    }

    private Object login(Req r) {
        checkPassword(r);
        String token = server.newToken();
        st.sessions.add(token);
        r.setCookie = "session=" + token + "; Path=/; HttpOnly"
                + (r.intv("remember_on", 0) == 1 ? "; Max-Age=2592000" : "");
        return obj("name", st.user.name, "shop_name", st.shopName, "role", st.user.role);
    }

    private Object smsCode(Req r) {
        String phone = r.str("phone");
        if (empty(phone) || !phone.equals(st.user.phone)) throw refuse("该手机号未注册");
        Store.SmsCode code = new Store.SmsCode();
        code.code = server.newSmsCode();
        code.expires = now() + 600;
        st.smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code.code);
        return obj();
    }

    private Object smsForget(Req r) {
        String phone = r.str("phone"), password = r.params.get("password");
        Store.SmsCode code = phone == null ? null : st.smsCodes.get(phone);
        if (code == null || code.expires < now() || !code.code.equals(r.str("code"))) throw refuse("验证码错误或已过期");
        if (password == null || password.length() < 6 || password.length() > 16) throw refuse("密码应为6到16位");
        if (!password.equals(r.params.get("password_confirmation"))) throw refuse("两次输入的密码不一致");
        st.user.password = password;
        st.smsCodes.remove(phone);
        return obj();
    }

    /** kind 1 clerks, 2 mechanics, 0 everyone (the owners a note or receipt can belong to). */
    private List<Object> workers(int kind) {
        List<Object> out = new ArrayList<>();
        for (Store.Staff s : st.staff)
            if (kind == 0 || (kind == 1 && s.clerk) || (kind == 2 && s.mechanic))
                out.add(obj("mechanic_id", s.id, "name", s.name));
        return out;
    }

    private List<Object> services() {
        List<Object> out = new ArrayList<>();
        for (Store.Category c : st.serviceCategories) {
            List<Object> rows = new ArrayList<>();
            for (Store.Service s : st.services)
                if (s.categoryId == c.id)
                    rows.add(obj("id", s.id, "code", s.code, "name", s.name, "price", s.price, "man_hour", s.manHour));
            out.add(obj("category_id", c.id, "category_name", c.name, "service", rows));
        }
        return out;
    }

    private List<Object> products() {
        List<Object> out = new ArrayList<>();
        for (Store.Category top : st.productCategories) {
            if (top.parentId != 0) continue;
            List<Object> subs = new ArrayList<>();
            for (Store.Category sub : st.productCategories) {
                if (sub.parentId != top.id) continue;
                List<Object> rows = new ArrayList<>();
                for (Store.Product p : st.products)
                    if (p.categoryId == sub.id)
                        rows.add(obj("id", p.id, "name", p.name, "code", p.code, "price", p.price,
                                "average_amount", p.averageAmount, "unit", p.unit, "product_storage", p.stock));
                subs.add(obj("category_id", sub.id, "category_name", sub.name, "product", rows));
            }
            out.add(obj("category_id", top.id, "category_name", top.name, "sub_category", subs));
        }
        return out;
    }

    private Map<String, Object> message(Store.Message m) {
        return obj("name", m.title, "url", server.baseUrl() + "page/article/" + m.id,
                "publish_time", m.publishTime, "type", m.type, "publisher", m.publisher);
    }
}
