/*
 * Shows the end-of-round result for a score and a GameMode. The constructor builds title and
 * message text, then a d dialog whose buttons each register a value with dialog.a. The overridden
 * b(Object) routes on that value: "restart" opens a confirmation dialog, true starts a new
 * GameScreen in the same mode, and false opens AltShopScreen. a() lays out the bars in a table and
 * puts both the table and the dialog on the stage. d() hides the screen and then disposes it.
 */
package com.fendevik.ua.spelling.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.e;
import com.badlogic.gdx.scenes.scene2d.ui.f;
import com.badlogic.gdx.utils.ai;
import com.fendevik.ua.spelling.SpellingGame;
import com.fendevik.ua.spelling.services.Leaderboard;
import com.fendevik.ua.spelling.widgets.ApplicationBar;

public class ResultScreen extends BaseScreen {

    // Widgets
    private f table;
    private e statusBar;
    private ApplicationBar appBar;
    private e shadow;
    private d dialog;
    /**
     * Both buffers are built by chained c(text) and b(number) calls. resultText becomes the dialog
     * title via toString(), and messageText becomes the label content.
     */
    private ai messageText;
    private ai resultText;

    public ResultScreen(final SpellingGame game, int result, final GameMode gameMode) {
        super(game);

        table = new f();
        table.g(true);

        statusBar = new e(game.skin.f("backgroundStatusBar"));

        appBar = new ApplicationBar(game, game.skin, stage.j());

        shadow = new e(game.skin.f("shadow_app_bar"));

        resultText = new ai();
        messageText = new ai();

        // Finishing everything overrides the per-mode text except in ERRORS mode. The same test is
        // repeated when buttons are added, so the text and the buttons always match.
        if (game.progress.isAllCompleted() && gameMode != GameMode.ERRORS) {
            resultText.c("ОГО! Ви все пройшли");
            messageText.c("Неймовірно, але ви один із перших, хто пройшов усі завданная на даний момент. Найближчим часом ми доповнимо словник новими завданнями. Ви можете зачекати оновлення гри або почати все спочатку");
        } else {
            switch (gameMode) {
                case ARCADE:
                    // Only a new arcade record is submitted, through game.audioPlayer.submitScore
                    // to Leaderboard.leaderboard_arcade.
                    if (game.progress.isNewRecord(result)) {
                        resultText.c("Новий рекорд: ").b(result);
                        messageText.c("Вітаємо! Граємо далі, чи повернутись до меню?");
                        game.audioPlayer.submitScore(Leaderboard.leaderboard_arcade, result);
                    } else {
                        resultText.c("Ваш результат: ").b(result);
                        messageText.c("Продовжити гру далі, чи повернутись до меню?");
                    }
                    break;

                case CAMPAIGN:
                    resultText.c("Ваш результат: ").b(result);
                    // Checks run from the top down, so the first match wins. A result of 9 fails
                    // 12, 11 and 10 and then matches ">= 8", giving "Добре!". A result of 5
                    // matches ">= 4". A negative result gets no praise line at all.
                    if (result == 12) {
                        messageText.c("Найкращий результат!");
                    } else if (result == 11) {
                        messageText.c("Крутий результат!");
                    } else if (result == 10) {
                        messageText.c("Відмінно!");
                    } else if (result >= 8) {
                        messageText.c("Добре!");
                    } else if (result == 7) {
                        messageText.c("Не погано!");
                    } else if (result >= 4) {
                        messageText.c("Ви можете краще! :)");
                    } else if (result == 3) {
                        messageText.c("Ми віримо у вас!");
                    } else if (result >= 0) {
                        messageText.c("Нікому не кажіть! :)");
                    }
                    // Appended in every campaign case; the leading space separates it from the
                    // praise.
                    messageText.c(" Спробувати ще, чи повернутись до меню?");
                    break;

                case ERRORS:
                    resultText.c("Вітаємо!");
                    messageText.c("Усі помилки виправлено");
                    break;
            }
        }

        // The value passed to b is the one registered with dialog.a for the pressed button. The
        // string check comes before the boolean cast because only the "restart" button registers a
        // non-Boolean value. After any choice, restart included, game.ukulele.a() runs if music is
        // enabled and the ukulele is not already playing.
        dialog = new d(resultText.toString(), this.game.skin, "dialog") {
            @Override
            protected void b(Object object) {
                if (object.equals("restart")) {
                    showRestartDialog();
                    dialog.W();
                } else {
                    if ((boolean) object) {
                        game.a(new GameScreen(game, gameMode));
                    } else {
                        game.a(new AltShopScreen(game));
                    }
                }
                if (game.ukulele.isPlaying()) return;
                if (game.progress.isMusicEnabled()) {
                    game.ukulele.a();
                }
            }
        };
        dialog.ak().g(2f);
        dialog.h(false);
        dialog.d(false);
        dialog.Y().h(72f).j(60f).i(72f).k(72f);
        dialog.h(dialog.Y().R());
        dialog.P().i(72f).k(72f).j(72f);

        Label label = new Label(messageText, this.game.skin, "dialogContent");
        label.g(1.6f);
        label.c(true);
        // The label has c(true) set and is placed in P() with b(840f).
        dialog.P().e(label).b(840f);
        dialog.U().ad().g(24f);
        dialog.U().ac().e(24f);

        if (game.progress.isAllCompleted() && gameMode != GameMode.ERRORS) {
            TextButton restartButton = new TextButton("СПОЧАТКУ", this.game.skin);
            restartButton.V().g(1.6f);
            TextButton continueButton = new TextButton("ЗАЧЕКАТИ", this.game.skin);
            continueButton.V().g(1.6f);
            dialog.U().e(restartButton.i(24f).k(24f)).c(108f);
            dialog.U().e(continueButton.i(24f).k(24f)).c(108f);
            // "restart" leads to showRestartDialog; ЗАЧЕКАТИ registers false and so leads to
            // AltShopScreen.
            dialog.a(restartButton, "restart");
            dialog.a(continueButton, false);

        } else {
            switch (gameMode) {
                case CAMPAIGN:
                case ARCADE:
                    TextButton menuButton = new TextButton("МЕНЮ", this.game.skin);
                    menuButton.V().g(1.6f);
                    TextButton yesButton = new TextButton("ДАЛІ", this.game.skin);
                    yesButton.V().g(1.6f);
                    dialog.U().e(menuButton.i(24f).k(24f)).c(108f);
                    dialog.U().e(yesButton.i(24f).k(24f)).c(108f);
                    // МЕНЮ registers false, which leads to AltShopScreen; ДАЛІ registers true,
                    // which starts a new GameScreen with the same gameMode.
                    dialog.a(menuButton, false);
                    dialog.a(yesButton, true);
                    break;

                case ERRORS:
                    TextButton menuButton0 = new TextButton("МЕНЮ", this.game.skin);
                    menuButton0.V().g(1.6f);
                    // ERRORS mode offers only the menu button, sized with b(192f) instead of the
                    // side paddings the paired buttons get.
                    dialog.U().e(menuButton0).b(192f).c(108f);
                    dialog.a(menuButton0, false);
                    break;
            }
        }
    }

    /**
     * Builds a confirmation dialog with the same styling as the result dialog. Choosing true
     * resets progress, calls V() on the outer result dialog and switches to AltShopScreen.
     * Choosing false runs no code in b.
     */
    private void showRestartDialog() {

        d dialog = new d("Почати спочатку?", this.game.skin, "dialog") {
            @Override
            protected void b(Object object) {
                if ((boolean) object) {
                    game.progress.resetProgress();
                    // ResultScreen.this is needed because the local variable dialog shadows the
                    // field.
                    ResultScreen.this.dialog.V();
                    game.a(new AltShopScreen(game));
                }
            }
        };

        dialog.ak().g(2f);
        dialog.h(false);
        dialog.d(false);
        dialog.Y().h(72f).j(60f).i(72f).k(72f);
        dialog.h(dialog.Y().R());
        dialog.P().i(72f).k(72f).j(72f);

        Label label = new Label("Гра почнеться з першого слова і ви зможете з новими знаннями досягти ще кращих результатів", this.game.skin, "dialogContent");
        label.g(1.6f);
        label.c(true);
        dialog.P().e(label).b(840f);
        dialog.U().ad().g(24f);
        dialog.U().ac().e(24f);

        TextButton cancelButton = new TextButton("СКАСУВАТИ", this.game.skin);
        cancelButton.V().g(1.6f);

        TextButton resetButton = new TextButton("СПОЧАТКУ", this.game.skin);
        resetButton.V().g(1.6f);

        dialog.U().e(cancelButton.i(24f).k(24f)).c(108f);
        dialog.U().e(resetButton.i(24f).k(24f)).c(108f);

        dialog.a(cancelButton, false);
        dialog.a(resetButton, true);

        // Shown on the same stage as the result dialog.
        dialog.b(getStage());
    }

    @Override
    public void a() {
        super.a();

        // Rows from the top: the status bar with c(72f), the app bar, the shadow, and finally a
        // row with j().
        table.ab().i().c(72f);
        table.e(statusBar).c();
        table.ab();
        table.e(appBar);
        table.ab();
        table.e(shadow).c();
        table.ab().j();
        table.aa();
        table.f_();

        stage.b(table);
        // The dialog is shown only after the table has been added to the stage.
        dialog.b(stage);
    }

    @Override
    public void a(float dt) {
        super.a(dt);

        // Runs after super.a(dt) has cleared the colour buffer.
        stage.b();
        stage.a();
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        // The screen disposes itself when hidden, so the same instance cannot be shown again;
        // navigation always creates a new screen.
        super.d();
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
