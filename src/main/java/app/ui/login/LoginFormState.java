/*
 * Two nullable Integer fields for username and password validation errors.
 */
package app.ui.login;

/**
 * （用户登录）数据验证状态
 */
@SuppressWarnings("all")
public class LoginFormState {
    public Integer usernameError;
    public Integer passwordError;
}
