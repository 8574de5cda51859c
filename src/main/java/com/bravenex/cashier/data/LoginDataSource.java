package com.bravenex.cashier.data;

/**
 * Where LoginRepository's login data comes from.
 */
public class LoginDataSource {
}
