// Stand-in for the app's game API server (not served here): the /v1/ endpoints of ApiServer, answering {code, msg, data}.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

/** Runs under the ApiServer's lock. Pages hold 5 items unless "pageSize" is sent; a page past the end is an empty array. */
final class GameApi {
    private static final ZoneId ZONE = ZoneId.of("GMT+8");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final ApiServer s;
    private final List<JSONObject> games = new ArrayList<>();
    private final Map<Long, JSONObject> tags = new LinkedHashMap<>();
    /** deviceId → channel; loginToken → userId; "userId:giftId" → {giftId, giftCode, gainTime} in order of receipt. */
    final Map<String, String> channels = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, JSONObject> received = new LinkedHashMap<>();
    private int avatarCount;

    GameApi(ApiServer s) {
        this.s = s;
        for (Object g : s.data.getJSONArray("games")) {
            games.add((JSONObject) g);
        }
        for (Object t : s.data.getJSONArray("tags")) {
            tags.put(((JSONObject) t).getLong("tagId"), (JSONObject) t);
        }
    }

    Object handle(ApiServer.Req r) {
        Map<String, String> p = r.params;
        String sign = p.remove("_signature");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append(',');
        }
        if (!ApiServer.md5Matches(text.toString(), sign)) {
            return answer(403, "签名错误", null);
        }
        JSONObject user = user(p);
        switch (r.path) {
            case "/v1/app/home-tags":
                return answer(0, "ok", new JSONArray(new ArrayList<>(tags.values())));
            case "/v1/app/download-flag":
                return answer(0, "ok", s.reviewMode);
            case "/v1/app/home-data":
                return answer(0, "ok", homeData());
            case "/v1/game/new-list":
                return answer(0, "ok", page(vos(newest()), p));
            case "/v1/game/list-by-tag": {
                long tagId = num(p.get("tagId"), -1);
                return answer(0, "ok", page(vos(filter(g -> hasTag(g, tagId))), p));
            }
            case "/v1/game/detail": {
                JSONObject g = game(num(p.get("gameId"), -1));
                return g == null ? answer(1, "游戏不存在", null) : answer(0, "ok", detail(g, user));
            }
            case "/v1/game/gift/receive":
                return user == null ? expired() : receive(num(p.get("giftId"), -1), user);
            case "/v1/game/my-gift": {
                if (user == null) {
                    return expired();
                }
                List<JSONObject> list = new ArrayList<>();
                for (Map.Entry<String, JSONObject> e : received.entrySet()) {
                    if (e.getKey().startsWith(user.get("userId") + ":")) {
                        JSONObject[] gg = gift(e.getValue().getLongValue("giftId"));
                        list.add(0, giftVo(gg[0], gg[1], user));
                    }
                }
                return answer(0, "ok", page(list, p));
            }
            case "/v1/search/hot-words":
                return answer(0, "ok", s.data.getJSONArray("hotWords"));
            case "/v1/search/game":
                return answer(0, "ok", search(p));
            case "/v1/user/validate-login": {
                String phone = p.get("phone"), sid = p.get("sid");
                if (sid == null || phone == null || !phone.equals(s.sids.get(sid))) {
                    return answer(1, "登录失败，请重新登录", null);
                }
                s.sids.remove(sid);
                JSONObject u = s.users.get(phone);
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u.getLong("userId"));
                return answer(0, "ok", userVo(u, token));
            }
            case "/v1/user/modify-info":
                return user == null ? expired() : modify(r, user);
            case "/v1/user/record-channel": {
                String device = p.get("_deviceId");
                if (device == null) {
                    return answer(1, "缺少设备号", null);
                }
                channels.put(device, p.get("_channel"));
                return answer(0, "ok", new JSONObject(true).fluentPut("deviceId", device).fluentPut("channel", p.get("_channel")));
            }
            default:
                return null;
        }
    }

    private static JSONObject answer(int code, String msg, Object data) {
        JSONObject a = new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
        return data == null ? a : a.fluentPut("data", data);
    }

    private static JSONObject expired() {
        return answer(402, "会话已失效", null);
    }

    private static long num(String v, long def) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The user whose session matches _userId + _token, or null. */
    private JSONObject user(Map<String, String> p) {
        Long id = tokens.get(p.get("_token"));
        if (id == null || !id.toString().equals(p.get("_userId"))) {
            return null;
        }
        for (JSONObject u : s.users.values()) {
            if (id.equals(u.getLong("userId"))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject userVo(JSONObject u, String token) {
        return new JSONObject(true).fluentPut("userId", u.get("userId")).fluentPut("nickname", u.get("nickname"))
                .fluentPut("avatar", s.abs(u.getString("avatar"))).fluentPut("sex", u.get("sex"))
                .fluentPut("descr", u.get("descr")).fluentPut("loginToken", token);
    }

    private JSONObject modify(ApiServer.Req r, JSONObject u) {
        String nickname = r.params.get("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return answer(1, "昵称不能为空", null);
        }
        u.put("nickname", nickname.trim());
        u.put("sex", (int) num(r.params.get("sex"), u.getIntValue("sex")));
        if (r.file != null && r.file.length > 0) {
            String name = String.valueOf(r.fileName).toLowerCase();
            String ext = name.substring(name.lastIndexOf('.') + 1);
            String path = "/avatar/" + u.get("userId") + "-" + (++avatarCount) + "." + (ext.matches("png|jpe?g|gif|webp") ? ext : "png");
            s.avatars.put(path, r.file);
            u.put("avatar", path);
        }
        return answer(0, "ok", userVo(u, r.params.get("_token")));
    }

    // ---- games ----

    JSONObject gameByApk(String path) {
        List<JSONObject> l = filter(g -> path.equals(g.getString("apkUrl")));
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject activity(String id) {
        for (JSONObject g : games) {
            for (Object a : g.getJSONArray("activities")) {
                if (((JSONObject) a).getString("activityId").equals(id)) {
                    return (JSONObject) a;
                }
            }
        }
        return null;
    }

    private JSONObject game(long id) {
        List<JSONObject> l = filter(g -> g.getLongValue("gameId") == id);
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JSONObject> filter(Predicate<JSONObject> test) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : games) {
            if (test.test(g)) {
                l.add(g);
            }
        }
        return l;
    }

    private static boolean hasTag(JSONObject g, long tagId) {
        for (Object t : g.getJSONArray("tags")) {
            if (((Number) t).longValue() == tagId) {
                return true;
            }
        }
        return false;
    }

    /** Newest first: the highest gameId was added last. */
    private List<JSONObject> newest() {
        List<JSONObject> l = new ArrayList<>(games);
        Collections.reverse(l);
        return l;
    }

    private List<JSONObject> vos(List<JSONObject> list) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : list) {
            l.add(gameVo(g));
        }
        return l;
    }

    private static JSONArray page(List<JSONObject> all, Map<String, String> p) {
        int size = (int) Math.max(1, num(p.get("pageSize"), 5));
        int from = (int) Math.max(0, (num(p.get("page"), 1) - 1) * size);
        return new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
    }

    private JSONObject gameVo(JSONObject g) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"gameId", "name", "descr", "phrases", "apkSize", "downloadCount"}) {
            v.put(k, g.get(k));
        }
        for (String k : new String[]{"icon", "cover", "apkUrl"}) {
            v.put(k, s.abs(g.getString(k)));
        }
        JSONArray gameTags = new JSONArray();
        for (Object t : g.getJSONArray("tags")) {
            gameTags.add(tags.get(((Number) t).longValue()));
        }
        v.put("gameTags", gameTags);
        JSONObject newest = null;
        for (Object sv : g.getJSONArray("servers")) {
            newest = serverVo((JSONObject) sv);
            if (newest.getString("startTime").compareTo(LocalDateTime.now(ZONE).format(TIME)) > 0) {
                break;
            }
        }
        return newest == null ? v : v.fluentPut("newestServer", newest);
    }

    /** startTime "yyyy-MM-dd HH:mm:ss" (GMT+8), 'day' days from today at 'time'. */
    private static JSONObject serverVo(JSONObject sv) {
        String start = LocalDate.now(ZONE).plusDays(sv.getLongValue("day")) + " " + sv.getString("time") + ":00";
        return new JSONObject(true).fluentPut("num", sv.get("num")).fluentPut("name", sv.getLongValue("num") + "服").fluentPut("startTime", start);
    }

    private JSONObject homeData() {
        JSONArray banners = new JSONArray();
        for (Object o : s.data.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            banners.add(new JSONObject(true).fluentPut("type", b.get("type")).fluentPut("targetId", b.get("targetId"))
                    .fluentPut("cover", s.abs(b.getString("cover")))
                    .fluentPut("url", b.getIntValue("type") == 1 ? s.abs("/activity/" + b.get("targetId")) : ""));
        }
        JSONArray sections = new JSONArray();
        for (JSONObject t : tags.values()) {
            List<JSONObject> l = filter(g -> hasTag(g, t.getLongValue("tagId")));
            if (!l.isEmpty()) {
                sections.add(new JSONObject(true).fluentPut("tag", t).fluentPut("gameList", vos(l.subList(0, Math.min(3, l.size())))));
            }
        }
        List<JSONObject> newest = newest();
        return new JSONObject(true).fluentPut("banners", banners)
                .fluentPut("recommendGames", vos(filter(g -> g.getBooleanValue("recommend"))))
                .fluentPut("newGames", vos(newest.subList(0, Math.min(5, newest.size()))))
                .fluentPut("tagGameList", sections);
    }

    private JSONObject detail(JSONObject g, JSONObject user) {
        JSONArray pics = new JSONArray(), gifts = new JSONArray(), activities = new JSONArray(), servers = new JSONArray();
        for (Object pic : g.getJSONArray("pics")) {
            pics.add(s.abs((String) pic));
        }
        for (Object gift : g.getJSONArray("gifts")) {
            gifts.add(giftVo(g, (JSONObject) gift, user));
        }
        for (Object a : g.getJSONArray("activities")) {
            JSONObject v = new JSONObject(true);
            v.putAll((JSONObject) a);
            activities.add(v.fluentPut("gameId", g.get("gameId")).fluentPut("activityUrl", s.abs("/activity/" + v.get("activityId"))));
        }
        for (Object sv : g.getJSONArray("servers")) {
            servers.add(serverVo((JSONObject) sv));
        }
        List<JSONObject> related = filter(o -> o != g && o.getJSONArray("tags").stream().anyMatch(t -> hasTag(g, ((Number) t).longValue())));
        return new JSONObject(true).fluentPut("game", gameVo(g)).fluentPut("gamePics", pics).fluentPut("gifts", gifts)
                .fluentPut("activities", activities).fluentPut("servers", servers)
                .fluentPut("recommendGames", vos(related.subList(0, Math.min(4, related.size()))));
    }

    // ---- gifts ----

    /** {game, gift} for a gift id, or null. */
    private JSONObject[] gift(long giftId) {
        for (JSONObject g : games) {
            for (Object gift : g.getJSONArray("gifts")) {
                if (((JSONObject) gift).getLongValue("giftId") == giftId) {
                    return new JSONObject[]{g, (JSONObject) gift};
                }
            }
        }
        return null;
    }

    private JSONObject giftVo(JSONObject g, JSONObject gift, JSONObject user) {
        JSONObject v = new JSONObject(true);
        v.putAll(gift);
        v.put("gameId", g.get("gameId"));
        v.put("gameName", g.get("name"));
        v.put("gameIcon", s.abs(g.getString("icon")));
        JSONObject got = user == null ? null : received.get(user.get("userId") + ":" + gift.get("giftId"));
        if (got != null) {
            v.put("giftCode", got.get("giftCode"));
            v.put("gainTime", got.get("gainTime"));
        }
        return v;
    }

    private JSONObject receive(long giftId, JSONObject user) {
        JSONObject[] gg = gift(giftId);
        if (gg == null) {
            return answer(1, "礼包不存在", null);
        }
        JSONObject gift = gg[1];
        String key = user.get("userId") + ":" + giftId;
        if (gift.getIntValue("type") != 1) {
            return answer(1, "请在游戏内领取该礼包", null);
        }
        if (received.containsKey(key)) {
            return answer(1, "您已领取过该礼包", null);
        }
        if (gift.getLongValue("usedCount") >= gift.getLongValue("totalCount")) {
            return answer(1, "礼包已领完", null);
        }
        gift.put("usedCount", gift.getLongValue("usedCount") + 1);
        received.put(key, new JSONObject(true).fluentPut("giftId", giftId)
                .fluentPut("giftCode", "GC" + UUID.randomUUID().toString().substring(0, 8).toUpperCase())
                .fluentPut("gainTime", LocalDateTime.now(ZONE).format(TIME)));
        return answer(0, "领取成功", giftVo(gg[0], gift, user));
    }

    // ---- search ----

    private JSONObject search(Map<String, String> p) {
        // A game matches when its name holds any of the space-separated words.
        String[] words = p.getOrDefault("keyword", "").trim().toLowerCase().split("\\s+");
        List<JSONObject> all = vos(filter(g -> Arrays.stream(words).anyMatch(g.getString("name").toLowerCase()::contains)));
        int size = (int) Math.max(1, num(p.get("pageSize"), 5));
        long page = Math.max(1, num(p.get("page"), 1));
        int pageCount = (all.size() + size - 1) / size;
        return new JSONObject(true).fluentPut("list", page(all, p)).fluentPut("currentPage", page).fluentPut("pageSize", size)
                .fluentPut("pageCount", pageCount).fluentPut("total", all.size()).fluentPut("hasMore", page < pageCount);
    }
}
