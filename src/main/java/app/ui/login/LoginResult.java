package app.ui.login;

/**
 * 用户登录信息的身份验证结果
 */
@SuppressWarnings("all")
public class LoginResult {
}
