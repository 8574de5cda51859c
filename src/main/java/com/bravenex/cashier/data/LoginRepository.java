package com.bravenex.cashier.data;

/**
 * The one repository of login data, over its data source.
 */
public class LoginRepository {
    public static LoginRepository instance;
    public LoginDataSource dataSource;

    public LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static LoginRepository getInstance(LoginDataSource dataSource) {
        // Only the first call's data source is kept; later ones are ignored.
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }
}
