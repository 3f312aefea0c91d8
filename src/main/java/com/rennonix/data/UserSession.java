/*
 * Holds the logged-in user as a lazily built process-wide singleton. load reads the private "user"
 * preferences once, decrypting most string fields with a key made by hashing "user" while int
 * fields are stored plain, and caches the result in instance. Later calls return the cached object
 * without rereading preferences, so code that changes the stored user must replace or clear
 * instance before load can see the change.
 */
package com.rennonix.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennonix.db.CityRepository;
import com.rennonix.model.City;
import com.rennonix.model.User;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;

/**
 * 用户信息模型, 这里只关心属性. 不关构造
 *
 */
public final class UserSession {
    /**
     * Only load creates instances.
     */
    private UserSession() {
    }

    public User user;
    public String loginName;
    /**
     * loginName, password, token and cookie are not filled by load; they start null unless
     * assigned directly.
     */
    public String password;
    public String token;
    public String cookie;
    public static UserSession instance;

    public static UserSession load(Context context) {
        if (UserSession.instance == null) {
            SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            // No saved user id means no login: load returns null and instance stays null, so the
            // next call tries again.
            if (!prefs.contains("userid")) {
                return null;
            }
            UserSession.instance = new UserSession();
            User user = new User();
            String key = HashUtil.hash("user");
            user.setUserid(CipherUtil.decrypt(key, prefs.getString("userid", "")));//登录账号
            user.setIcon(CipherUtil.decrypt(key, prefs.getString("icon", "")));//用户头像
            user.setXing(CipherUtil.decrypt(key, prefs.getString("xing", "")));//姓
            user.setMing(CipherUtil.decrypt(key, prefs.getString("ming", "")));//名
            user.setSex(prefs.getInt("", 0));//性别
            user.setAge(prefs.getInt("age", 0));//年龄
            user.setVerifyicon(prefs.getInt("verifyicon", 0));//是否认证
            user.setSpecality(CipherUtil.decrypt(key, prefs.getString("specality", "")));//个人说明
            user.setExpvalue(prefs.getInt("expvalue", 0));//经验值
            user.setProvid(prefs.getInt("provid", 0));
            user.setScope(CipherUtil.decrypt(key, prefs.getString("scope", "")));
            user.setMobile(CipherUtil.decrypt(key, prefs.getString("mobile", "")));
            user.setResptime(CipherUtil.decrypt(key, prefs.getString("resptime", "")));//响应时间
            user.setWeixiaoid(CipherUtil.decrypt(key, prefs.getString("weixiaoid", "")));//微校号
            user.setWechatid(CipherUtil.decrypt(key, prefs.getString("wechatid", "")));//微信号
            user.setIdCardURL(CipherUtil.decrypt(key, prefs.getString("idCardURL", "")));//身份证照
            user.setTeacherIdCardURL(CipherUtil.decrypt(key, prefs.getString("teacherIdCardURL", "")));//教师证照
            user.setUuid(CipherUtil.decrypt(key, prefs.getString("uuid", "")));
            user.setTurl(CipherUtil.decrypt(key, prefs.getString("turl", "")));
            user.setHuanxinPassword(CipherUtil.decrypt(key, prefs.getString("huanxinPassword", "")));//环信pwd
            user.setIsBindBankCard(CipherUtil.decrypt(key, prefs.getString("isBindBankCard", "")));
            user.setPreviewUrl(CipherUtil.decrypt(key, prefs.getString("previewUrl", "")));
            user.setBackgroundImg(CipherUtil.decrypt(key, prefs.getString("backgroundImg", "")));//背景图
            user.setGrade2(CipherUtil.decrypt(key, prefs.getString("grade2", "")));//年级
            user.setSubject2(CipherUtil.decrypt(key, prefs.getString("subject2", "")));//科目
            // The city is stored as an encrypted numeric id. It must parse as an int, and the
            // user's city is set to the matching city's name only when the repository finds one.
            String cityId = CipherUtil.decrypt(key, prefs.getString("city", ""));//城市id
            if (cityId != null && cityId.length() > 0) {
                City city = CityRepository.findById(context, Integer.parseInt(cityId));
                if (city != null)
                    user.setCity(city.getName());
            }
            user.setWeixinQrString(prefs.getString("", ""));//微校号二维码内容
            UserSession.instance.user = user;
        }
        return UserSession.instance;
    }
}
