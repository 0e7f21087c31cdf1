// Stand-in for the app store (gdx-pay's PurchaseManager) on the desktop. It knows the offers the game
// installs, with the titles and prices of store-catalog.properties, and answers every purchase
// unpaid. Only a test's own call to complete() makes a purchase, which a restore then reports.
package com.fendevik.ua.spelling.desktop;

import com.badlogic.gdx.f.c;
import com.badlogic.gdx.f.h;
import com.badlogic.gdx.f.i;
import com.badlogic.gdx.f.j;
import com.badlogic.gdx.f.k;
import com.badlogic.gdx.utils.Array;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class DesktopStore implements h {

    private final Properties catalog = new Properties();
    private final Array<k> purchased = new Array<>();
    private j observer;
    private i config;

    public DesktopStore() {
        try (Reader reader = new InputStreamReader(
                DesktopStore.class.getResourceAsStream("/store-catalog.properties"), StandardCharsets.UTF_8)) {
            catalog.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String a() {
        return "DesktopStub";
    }

    @Override
    public void a(j observer, i config, boolean autoFetchInformation) {
        this.observer = observer;
        this.config = config;
        observer.a();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void b() {
        observer = null;
        config = null;
    }

    @Override
    public void b(String identifier) {
        observer.b();
    }

    @Override
    public void c() {
        observer.a(purchased.toArray(k.class));
    }

    @Override
    public c a(String identifier) {
        String entry = catalog.getProperty(identifier);
        if (config == null || config.getOffer(identifier) == null || entry == null) return c.a_4;
        String[] titleAndPrice = entry.split("\\|");
        return new c(titleAndPrice[0], "", titleAndPrice[1]);
    }

    /** A purchase the player paid for: only a test calls this. */
    public void complete(String identifier) {
        k transaction = new k();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(a());
        transaction.setOrderId("desktop-" + (purchased.b + 1));
        transaction.setRequestId("request-" + (purchased.b + 1));
        purchased.a(transaction);
        observer.a(transaction);
    }
}
