package app.ui.login;

import com.bravenex.cashier.data.LoginRepository;

import d.m.o;
import d.m.v;

/**
 *与用户登录信息或用户电话的UI数据
 * {@link v} 防止配置更改的ViewModel
 */
@SuppressWarnings("all")
public class LoginViewModel extends v {

    public o<LoginFormState> loginFormState = new o<>();
    public o<LoginResult> loginResult = new o<>();

    /**
     * The repository argument is not kept by this class.
     */
    public LoginViewModel(LoginRepository loginRepository) {
    }
}
