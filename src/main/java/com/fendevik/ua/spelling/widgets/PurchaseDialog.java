/*
 * Builds a shop popup that lists purchasable items and starts a purchase or a restore when one is
 * tapped; the two constructors do the same work for a GameScreen or an AltShopScreen. Each
 * constructor reads the game's ProgressStore and the purchases object, adds a close button to the
 * head row, then looks up six product ids in a fixed order and adds a HudPanel to the body for
 * every item the lookup returns. Ids that look up as null or as the constant c.a_4 are logged and
 * left out, so the body may hold anywhere from zero to six item panels. A restore button always
 * goes last, and an action sequence is started on the screen's stage once the layout is built.
 * Listeners capture the screen and the purchases object and act only when tapped, after
 * construction has finished.
 */
package com.fendevik.ua.spelling.widgets;

import com.badlogic.gdx.f.h;
import com.badlogic.gdx.g;
import com.badlogic.gdx.math.e;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.fendevik.ua.spelling.data.ProgressStore;
import com.fendevik.ua.spelling.screens.AltShopScreen;
import com.fendevik.ua.spelling.screens.GameScreen;

/**
 * Dialog content is fixed at construction; there are no fields, so nothing in the layout changes
 * after the constructor returns.
 */
public class PurchaseDialog extends com.badlogic.gdx.scenes.scene2d.ui.d {

    /**
     * Layout for the GameScreen popup; it is step-for-step the same as the AltShopScreen
     * constructor below, so a change to one usually needs the same change in the other.
     */
    public PurchaseDialog(final GameScreen screen, String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);

        // These locals are final because the anonymous listeners below capture them and call them
        // later, on each tap.
        final ProgressStore progress = screen.game.progress;
        final h purchases = screen.game.purchase;

        h(false);
        d(false);

        c(168f, 0, 0, 0);
        ak().g(1.6f);

        // The close button's listener only calls screen.hidePopup(); closing the popup is left to
        // the screen, not done by the dialog.
        CloseButton closeButton = new CloseButton(skin, "close-button");

        closeButton.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                screen.hidePopup();
            }
        });

        com.badlogic.gdx.scenes.scene2d.ui.f head = Y();
        head.i(48f);
        head.e(closeButton).a(144f);

        com.badlogic.gdx.scenes.scene2d.ui.f body = P();
        body.ac().c(168f).b(screen.getStage().j()).f();

        // The id string is passed as-is to purchases.a and again to purchases.b in the tap
        // handler, so the two must match exactly.
        com.badlogic.gdx.f.c itemRemoveAds = purchases.a("ua.spelling_remove_ads");
        // A row is built only when the lookup is non-null and not equal to c.a_4; for example, a
        // null result skips the remove-ads panel and goes to the log line in the else branch.
        if (itemRemoveAds != null && !itemRemoveAds.equals(com.badlogic.gdx.f.c.a_4)) {
            final HudPanel removeAds;
            // A player for whom isPro() is true sees a panel reading "PRO version activated" with
            // an empty fourth argument and no listener, so tapping it starts no purchase.
            if (progress.isPro()) {
                removeAds = new HudPanel("PRO версія активована", skin, "remove-ads-button", "");
                removeAds.getTitle().g(1.6f);
            } else {
                //Buy ad-free
                removeAds = new HudPanel(itemRemoveAds.b(), skin, "remove-ads-button", itemRemoveAds.c());
                // The non-PRO panel takes its title and extra text from the item's b() and c(),
                // not from fixed strings.
                removeAds.getTitle().g(1.6f);
                removeAds.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                    @Override
                    public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                        // A tap only hands the id to purchases.b; how the outcome reaches
                        // ProgressStore is not handled in this dialog.
                        purchases.b("ua.spelling_remove_ads");
                    }
                });
            }
            // Only the remove-ads panel, PRO or not, is passed to setPanel; the flower panels are
            // not, and nothing is passed when the item is skipped.
            screen.game.setPanel(removeAds);
            body.e(removeAds).k();
        } else {
            // A skipped item leaves no gap, because the rows after it are still added in order.
            g.a.b("ua.spelling_remove_ads", "-> the item is not available... <-");
        }

        // The five flower packs follow the same pattern in a fixed order of 400, 1000, 2000, 6000
        // and 10000, each with its own skin style name, so the body order matches this code order.
        com.badlogic.gdx.f.c item400 = purchases.a("ua.spelling_400_flowers");
        if (item400 != null && !item400.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item400.b(), skin, "400-button", item400.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    // Each pack's handler sends its own id, so a copy-paste change must update the
                    // id in both the lookup and the handler.
                    purchases.b("ua.spelling_400_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_400_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item1k = purchases.a("ua.spelling_1000_flowers");
        if (item1k != null && !item1k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item1k.b(), skin, "1k-button", item1k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    purchases.b("ua.spelling_1000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_1000_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item2k = purchases.a("ua.spelling_2000_flowers");
        if (item2k != null && !item2k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item2k.b(), skin, "2k-button", item2k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    purchases.b("ua.spelling_2000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_2000_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item6k = purchases.a("ua.spelling_6000_flowers");
        if (item6k != null && !item6k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item6k.b(), skin, "6k-button", item6k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    purchases.b("ua.spelling_6000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_6000_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item10k = purchases.a("ua.spelling_10000_flowers");
        if (item10k != null && !item10k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item10k.b(), skin, "10k-button", item10k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    purchases.b("ua.spelling_10000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_10000_flowers", "-> the item is not available... <-");
        }

        // The restore button is added whatever the lookups return, so the dialog always offers
        // restore even when no item panel is shown.
        TextButton restore = new TextButton("ВІДНОВИТИ ПОКУПКИ", skin, "restore-button");
        restore.W().g(48f).h(48f).c(108f);
        restore.V().g(1.6f);
        restore.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                // Restore calls purchases.c() with no product id, so it is not tied to any single
                // row.
                purchases.c();
            }
        });

        // The TextButton is wrapped in a new ui.c before being added to the body.
        body.e(new com.badlogic.gdx.scenes.scene2d.ui.c(restore));
        // Called after every row is added, so it covers the whole finished body before the action
        // sequence below is started.
        body.f_();

        //Animate
        a(screen.getStage(), com.badlogic.gdx.scenes.scene2d.a.a.a(
                com.badlogic.gdx.scenes.scene2d.a.a.a(screen.getStage().j() * 0.5f, 0f, 2),
                com.badlogic.gdx.scenes.scene2d.a.a.a(0f, 0, 0.275f, e.u)));
    }

    /**
     * Same layout as the GameScreen constructor, but it takes its stage, game and hidePopup target
     * from an AltShopScreen.
     */
    public PurchaseDialog(final AltShopScreen screen, String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);

        final ProgressStore progress = screen.game.progress;
        final h purchases = screen.game.purchase;

        h(false);
        d(false);

        c(168f, 0, 0, 0);
        ak().g(1.6f);

        CloseButton closeButton = new CloseButton(skin, "close-button");

        closeButton.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                // Here hidePopup is AltShopScreen's own, so closing is handled by that screen.
                screen.hidePopup();
            }
        });

        com.badlogic.gdx.scenes.scene2d.ui.f head = Y();
        head.i(48f);
        head.e(closeButton).a(144f);

        com.badlogic.gdx.scenes.scene2d.ui.f body = P();
        body.ac().c(168f).b(screen.getStage().j()).f();

        com.badlogic.gdx.f.c itemRemoveAds = purchases.a("ua.spelling_remove_ads");
        if (itemRemoveAds != null && !itemRemoveAds.equals(com.badlogic.gdx.f.c.a_4)) {
            final HudPanel removeAds;
            // Same PRO check as above; the PRO panel still goes through setPanel below.
            if (progress.isPro()) {
                removeAds = new HudPanel("PRO версія активована", skin, "remove-ads-button", "");
                removeAds.getTitle().g(1.6f);
            } else {
                //Buy ad-free
                removeAds = new HudPanel(itemRemoveAds.b(), skin, "remove-ads-button", itemRemoveAds.c());
                removeAds.getTitle().g(1.6f);
                removeAds.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                    @Override
                    public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                        purchases.b("ua.spelling_remove_ads");
                    }
                });
            }
            // The AltShopScreen's game receives the remove-ads panel in the same way as for
            // GameScreen.
            screen.game.setPanel(removeAds);
            body.e(removeAds).k();
        } else {
            g.a.b("ua.spelling_remove_ads", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item400 = purchases.a("ua.spelling_400_flowers");
        if (item400 != null && !item400.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item400.b(), skin, "400-button", item400.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    // This handler differs from the GameScreen one in one way: after starting the
                    // purchase it also writes a g.a.a log line.
                    purchases.b("ua.spelling_400_flowers");
                    // The log text is a fixed string and does not report whether the purchase
                    // succeeded.
                    g.a.a("<- Main", "purchase.purchase(Data.ID_400_FLOWERS) -> ");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_400_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item1k = purchases.a("ua.spelling_1000_flowers");
        if (item1k != null && !item1k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item1k.b(), skin, "1k-button", item1k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    // The 1000-pack handler and the ones after it, unlike the 400 handler, start
                    // the purchase without extra logging.
                    purchases.b("ua.spelling_1000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_1000_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item2k = purchases.a("ua.spelling_2000_flowers");
        if (item2k != null && !item2k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item2k.b(), skin, "2k-button", item2k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    purchases.b("ua.spelling_2000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_2000_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item6k = purchases.a("ua.spelling_6000_flowers");
        if (item6k != null && !item6k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item6k.b(), skin, "6k-button", item6k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    purchases.b("ua.spelling_6000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_6000_flowers", "-> the item is not available... <-");
        }

        com.badlogic.gdx.f.c item10k = purchases.a("ua.spelling_10000_flowers");
        if (item10k != null && !item10k.equals(com.badlogic.gdx.f.c.a_4)) {
            //Buy flowers
            HudPanel flowersBuy = new HudPanel(item10k.b(), skin, "10k-button", item10k.c());
            flowersBuy.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    purchases.b("ua.spelling_10000_flowers");
                }
            });
            body.e(flowersBuy).k();
        } else {
            g.a.b("ua.spelling_10000_flowers", "-> the item is not available... <-");
        }

        // The restore button here has the same label, "RESTORE PURCHASES", and the same sizing
        // calls as in the first constructor.
        TextButton restore = new TextButton("ВІДНОВИТИ ПОКУПКИ", skin, "restore-button");
        restore.W().g(48f).h(48f).c(108f);
        restore.V().g(1.6f);
        restore.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                // As above, restore is one call that takes no id.
                purchases.c();
            }
        });

        body.e(new com.badlogic.gdx.scenes.scene2d.ui.c(restore));
        // Runs before the action sequence is attached, as in the first constructor, so both
        // screens lay out and animate the same way.
        body.f_();

        //Animate
        a(screen.getStage(), com.badlogic.gdx.scenes.scene2d.a.a.a(
                com.badlogic.gdx.scenes.scene2d.a.a.a(screen.getStage().j() * 0.5f, 0f, 2),
                com.badlogic.gdx.scenes.scene2d.a.a.a(0f, 0, 0.275f, e.u)));
    }

}
