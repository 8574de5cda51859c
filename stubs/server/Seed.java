/*
 * Stand-in for the cashier server (the app-api-boss REST API). This is NOT the real server: it is a
 * small in-memory replacement written for the tests and the start command.
 *
 * The seed: the contents of stubs/server/seed.json as read at start. Dates in it are relative (a day
 * offset from today and a time of day, or a month offset), so that "today" data is always today.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class Seed {

    /** System property naming the seed file; the default is relative to the working directory. */
    public static final String SEED_PROPERTY = "cashier.server.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    public List<Model.Menu> menus = new ArrayList<>();
    public List<Model.Shop> shops = new ArrayList<>();
    public List<Model.Account> accounts = new ArrayList<>();
    public List<Model.Role> roles = new ArrayList<>();
    public List<Model.CodeSubType> codeSubTypes = new ArrayList<>();
    public List<Model.Order> orders = new ArrayList<>();
    public List<Model.ExplosiveOrder> explosiveOrders = new ArrayList<>();
    public List<Model.PackageCoupon> packageCoupons = new ArrayList<>();
    public List<Model.Subsidy> subsidies = new ArrayList<>();
    public List<Model.QrCode> qrCodes = new ArrayList<>();
    public List<Model.Device> devices = new ArrayList<>();
    public List<Model.NoticePhone> noticePhones = new ArrayList<>();
    public List<Model.AppVersion> versions = new ArrayList<>();
    /** Login password given to accounts made by addAccount. */
    public String newAccountPassword = "888888";
    /** What boss/log/openLog answers at start. */
    public boolean openLog;

    /** The seed path: the system property if set, otherwise the default. */
    public static Path defaultPath() {
        return Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
    }

    public static Seed load(Path path) {
        try {
            String json = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            Gson gson = new GsonBuilder().create();
            Seed seed = gson.fromJson(json, Seed.class);
            if (seed == null) {
                throw new IllegalStateException("empty seed file " + path.toAbsolutePath());
            }
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the server seed " + path.toAbsolutePath()
                    + " (set -D" + SEED_PROPERTY + "=<path>)", e);
        }
    }
}
