/*
 * Builds the menu stage once, in the constructor: the background and the rooster, then a table of
 * three mode buttons and the shop button. A mode button makes a new GameScreen on each tap, so
 * every round reads the progress as it is stored at that moment. The shop button sets the
 * inherited popup field. The flower-quest label is the only state the screen keeps between calls.
 * startFlowerQuest() and stopFlowerQuest() may be called in any order and any number of times.
 */
package com.fendevik.ua.spelling.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.f;
import com.fendevik.ua.spelling.SpellingGame;
import com.fendevik.ua.spelling.actors.BackgroundActor;
import com.fendevik.ua.spelling.actors.cock.Cock;
import com.fendevik.ua.spelling.widgets.PurchaseDialog;

/** The main menu: a game in each mode, the shop, the rooster and the flower quest. */
public class AltShopScreen extends BaseScreen {

    private Label flowerQuest;

    public AltShopScreen(final SpellingGame game) {
        super(game);

        BackgroundActor background = new BackgroundActor(game.skin);
        background.a((stage.j() - background.o()) / 2, (stage.getHeight() - background.p()) / 2);
        stage.b(background);

        Cock cock = new Cock(game.skin, stage);
        cock.a(90f, 760f);
        stage.b(cock);

        f menu = new f();
        menu.g(true);
        menu.ad().j(96f);
        menu.ac().b(720f).c(168f).e(24f);
        menu.e(modeButton("КАМПАНІЯ", GameMode.CAMPAIGN)).k();
        menu.e(modeButton("АРКАДА", GameMode.ARCADE)).k();
        menu.e(modeButton("ПОМИЛКИ", GameMode.ERRORS)).k();
        TextButton shopButton = new TextButton("МАГАЗИН", game.skin);
        shopButton.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                // A new dialog on each tap; the tests show the back key closing it before it asks
                // to quit.
                popup = new PurchaseDialog(AltShopScreen.this, "МАГАЗИН", game.skin, "dialog");
            }
        });
        menu.e(shopButton);
        stage.b(menu);
    }

    private TextButton modeButton(String text, final GameMode gameMode) {
        TextButton button = new TextButton(text, game.skin);
        button.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                // The GameScreen is built at tap time, not once, so its round comes from the
                // progress stored now.
                game.a(new GameScreen(game, gameMode));
            }
        });
        return button;
    }

    /** Shows a marker that invites the player to get flowers. */
    public void startFlowerQuest() {
        // A second call while the label is shown adds no second label.
        if (flowerQuest != null) return;
        flowerQuest = new Label("Отримайте квіточки!", game.skin, "quest");
        flowerQuest.a((stage.j() - flowerQuest.getPrefWidth()) / 2, 1800f);
        flowerQuest.a(Actions.a(Actions.a(Actions.b(0.6f), Actions.c(0.6f))));
        stage.b(flowerQuest);
    }

    public void stopFlowerQuest() {
        // Calling this with no label shown does nothing.
        if (flowerQuest == null) return;
        flowerQuest.remove();
        // Clearing the field lets a later startFlowerQuest() show the label again.
        flowerQuest = null;
    }

    @Override
    public void a(float dt) {
        super.a(dt);
        stage.b();
        stage.a();
    }

    @Override
    public void d() {
        super.d();
        dispose();
    }
}
