/*
 * View model exposing live data for the login form's validation state and the login result, built
 * through LoginViewModelFactory.
 */
package app.ui.login;

import com.bravenex.cashier.data.LoginRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 *与用户登录信息或用户电话的UI数据
 * {@link ViewModel} 防止配置更改的ViewModel
 */
@SuppressWarnings("all")
public class LoginViewModel extends ViewModel {

    public MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    public MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    public LoginViewModel(LoginRepository loginRepository) {
    }
}
