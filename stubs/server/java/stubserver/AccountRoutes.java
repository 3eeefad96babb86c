// Stand-in for the app's backend ("hzj-api"), which can't be had: auth, the user's profile, avatar
// upload, identity verification (with the verification service's token and face image) and
// messages (api-spec §5.1, §5.5). The SMS gateway is a stand-in: the code is printed on the console
// as "[sms] <mobile> <code>" and kept (ApiServer.smsCode).
package stubserver;

import stubserver.ApiServer.Req;
import stubserver.Store.Message;
import stubserver.Store.User;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.ApiServer.check;
import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.route;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Message categories of message/index, in display order, with their names. */
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("ACCOUNT_INFO", "账户通知");
        TYPES.put("NOTICE", "系统公告");
        TYPES.put("SUBSCRIBE", "订阅消息");
        TYPES.put("APPOINTMENT", "预约申请");
    }

    private AccountRoutes() {
    }

    static String mobile(String m) {
        check(m != null && m.matches("1\\d{10}"), "请输入正确的手机号");
        return m;
    }

    /** MALE/FEMALE, or 男/女 as ProfileActivity sends it, stored as the code. */
    static String gender(String g) {
        String code = "男".equals(g) ? "MALE" : "女".equals(g) ? "FEMALE" : g;
        check("MALE".equals(code) || "FEMALE".equals(code), "性别只能是男或女");
        return code;
    }

    static void register(Store s) {
        // #1 a new random 6-digit code per request
        route("GET", "auth/send-sms/{mobile}", false, r -> {
            String m = mobile(r.p("mobile"));
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.sms.put(m, code);
            System.out.println("[sms] " + m + " " + code);
            return "验证码已发送";
        });
        // #2 checks the last code sent to the mobile; the first login makes the user
        route("POST", "auth/login", false, r -> {
            String m = mobile(r.s("login_name"));
            String code = r.need("verification_code", "请输入验证码");
            check(s.sms.containsKey(m), "请先获取验证码");
            check(code.equals(s.sms.get(m)), "验证码错误");
            return login(s, s.userFor(m));
        });
        // #3 one-tap login: only for a mobile that has logged in before
        route("POST", "auth/one-login", false, r -> {
            User u = s.user(mobile(r.s("login_name")));
            if (u == null) throw fail("app_404", "该手机号尚未注册，请使用验证码登录");
            return login(s, u);
        });
        // #4, #5
        route("GET", "personal/info", true, r -> r.user);
        route("POST", "personal/update/info", true, r -> {
            String name = r.s("user_name"), gender = r.s("gender"), avatar = r.s("avatar");
            check(name == null || name.length() >= 4 && name.length() <= 20, "昵称长度须为4-20个字符");
            if (gender != null) r.user.gender = gender(gender);
            if (name != null) r.user.user_name = name;
            if (avatar != null) r.user.avatar = avatar;
            return null;
        });
        // #6 multipart part "file"; served back at /hzj-api/files/<key>
        route("POST", "upload/single", true, r -> {
            ApiServer.Part p = r.parts.get("file");
            check(p != null && p.data().length > 0, "请选择要上传的图片");
            String name = p.filename() == null ? "file" : p.filename();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            String key = (r.q("biz_tag") == null ? "file" : r.q("biz_tag")) + "_" + s.nextId() + ext;
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            s.files.put(key, new Store.Upload(name, type != null ? type : "image/jpeg", p.data()));
            return Map.of("key", key, "url", s.url("files/" + key));
        });
        // #37 sets auth_flag and the verified name and id card number
        route("POST", "personal/identity/auth", true, r -> {
            String name = r.need("real_name", "请输入真实姓名");
            String idCard = r.need("id_card_no", "请输入身份证号");
            check(idCard.matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            check(r.s("face_image") != null, "请先完成人脸识别");
            r.user.real_name = name;
            r.user.id_card_no = idCard.toUpperCase();
            r.user.auth_flag = true;
            s.message(r.user, "ACCOUNT_INFO", "ACCOUNT_INFO_AUTH", "实名认证", "您已通过实名认证：" + name, r.user.id, null, null);
            return null;
        });
        // #38, #39 the verification service's stand-in: a token per bizId, then the face image taken
        route("GET", "certification/verify-token", true, r -> {
            String bizId = r.q("bizId");
            check(bizId != null, "缺少认证业务编号");
            String token = UUID.randomUUID().toString().replace("-", "");
            s.verifyTokens.put(bizId, token);
            return token;
        });
        route("GET", "certification/face-image-url", true, r -> {
            String bizId = r.q("bizId");
            check(bizId != null && s.verifyTokens.containsKey(bizId), "认证记录不存在，请重新认证");
            return s.url("img/face_" + bizId + ".png");
        });

        // #14 newest first, by type
        route("POST", "message/list", true, r -> {
            String type = r.need("type", "缺少消息类型");
            List<Message> list = new ArrayList<>(s.messagesOf(r.user.id).stream().filter(m -> type.equals(m.message_type)).toList());
            list.sort(NEWEST);
            return ApiServer.page(r, list, 10);
        });
        // #15
        route("GET", "message/read/{id}", true, r -> {
            Message m = s.messagesOf(r.user.id).stream().filter(x -> x.id.equals(r.p("id"))).findFirst().orElse(null);
            check(m != null, "消息不存在");
            read(s, m);
            return null;
        });
        // #16 one entry per category the user has, with its newest title and unread count
        route("GET", "message/index", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int total = 0;
            for (Map.Entry<String, String> t : TYPES.entrySet()) {
                List<Message> of = s.messagesOf(r.user.id).stream().filter(m -> t.getKey().equals(m.message_type)).sorted(NEWEST).toList();
                if (of.isEmpty()) continue;
                int unread = (int) of.stream().filter(m -> m.read_ts == null).count();
                total += unread;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("message_type", t.getKey());
                item.put("message_type_name", t.getValue());
                item.put("title", of.get(0).title);
                item.put("time", of.get(0).create_ts);
                item.put("unread_num", unread);
                list.add(item);
            }
            return Map.of("total_unread", total, "newest_message_list", list);
        });
        // #17
        route("GET", "message/readAll", true, r -> {
            for (Message m : s.messagesOf(r.user.id)) read(s, m);
            return null;
        });
    }

    /** Newest first: by creation time, then by the (increasing, numeric) id. */
    static final Comparator<Message> NEWEST = Comparator.comparing((Message m) -> m.create_ts)
            .thenComparing(m -> Integer.parseInt(m.id)).reversed();

    private static void read(Store s, Message m) {
        if (m.read_ts != null) return;
        m.read_ts = s.now();
        m.message_status = "READ";
    }

    /** A token for the user, and the ACCOUNT_INFO message of the login. */
    private static String login(Store s, User u) {
        s.message(u, "ACCOUNT_INFO", "ACCOUNT_INFO", "登录提醒", "您的账号于" + s.now().substring(0, 16) + "登录，如非本人操作请及时联系客服", u.id, null, null);
        return s.token(u);
    }
}
