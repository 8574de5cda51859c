/*
 * Factory that builds LoginViewModel with a repository from LoginRepository.getInstance over a new
 * LoginDataSource.
 */
package app.ui.login;

import com.bravenex.cashier.data.LoginDataSource;
import com.bravenex.cashier.data.LoginRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * （用户登录的）ViewModel 提供工厂 , 它为LoginViewModel提供依赖关系
 * {@link ViewModelProvider.Factory} 对象提供器
 */
@SuppressWarnings("all")
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any class that LoginViewModel can be assigned to is accepted; every other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
