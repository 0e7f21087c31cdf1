/*
 * Top-level game object that wires saved progress, assets, skin, music, back-key handling and
 * in-app purchases, and shows snackbars on whichever screen f() returns. a() runs the setup in
 * order: it creates the ProgressStore first, loads assets synchronously, builds the skin, then
 * registers the purchase observer and opens an AltShopScreen. The back-key handler and the
 * purchase callbacks both read and change the shared progress and then save it or update the
 * visible screen. Product ids in the purchase setup, in the observer switch and in applyFlowerPack
 * must match exactly, or a purchase is silently ignored.
 */
package com.fendevik.ua.spelling;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.f.h;
import com.badlogic.gdx.f.i;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.j;
import com.badlogic.gdx.k;
import com.badlogic.gdx.l;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Logger;
import com.fendevik.ua.spelling.assets.Asset;
import com.fendevik.ua.spelling.assets.AssetGroup;
import com.fendevik.ua.spelling.assets.AppSkin;
import com.fendevik.ua.spelling.assets.GameAssets;
import com.fendevik.ua.spelling.audio.AudioPlayer;
import com.fendevik.ua.spelling.audio.SoundSettings;
import com.fendevik.ua.spelling.audio.UkuleleSound;
import com.fendevik.ua.spelling.data.ProgressStore;
import com.fendevik.ua.spelling.screens.AltShopScreen;
import com.fendevik.ua.spelling.screens.BaseScreen;
import com.fendevik.ua.spelling.screens.GameScreen;
import com.fendevik.ua.spelling.widgets.HudPanel;
import com.fendevik.ua.spelling.widgets.Snackbar;

public class SpellingGame extends f_2 {

  /**
   * Must be set before d() runs, because d() calls onResume on it without a null check.
   */
  public AudioPlayer audioPlayer;

  public UkuleleSound ukuleleSound;

  public SoundSettings soundSettings;

  /**
   * Must be non-null before a() runs, because a() installs the observer on it and e() calls b() on
   * it, both without a null check.
   */
  public h purchase;

  public com.badlogic.gdx.utils.c.a viewport;
  public GameAssets assetManager;
  public AppSkin skin;
  public com.badlogic.gdx.graphics.g2d.c robotoFont;
  public com.badlogic.gdx.graphics.g2d.c robotoMediumFont;

  /**
   * Created by initProgress at the start of a(), so the back-key handler and the purchase
   * callbacks can rely on it being set after setup.
   */
  public ProgressStore progress;

  public com.badlogic.gdx.b.a ukulele;

  /**
   * Non-null while an exit dialog has been opened and not declined, which stops repeated back
   * presses from stacking a second dialog.
   */
  private com.badlogic.gdx.scenes.scene2d.ui.d exitDialog;

  /**
   * Set through setPanel and cleared by activateProVersion, so a panel is updated for a PRO
   * activation at most once per setPanel call.
   */
  private HudPanel panel;

  /**
   * Handles both the hardware back key and backspace the same way, so desktop and mobile builds
   * share one navigation path.
   */
  public l inputProcessor = new j() {

    @Override
    public boolean a(int keycode) {
      if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
        if (SpellingGame.this.f() instanceof GameScreen) {
          final GameScreen gameScreen = (GameScreen) SpellingGame.this.f();
          // An open popup takes priority: the first back press only closes it and leaves the game
          // running.
          if (gameScreen.isPopupVisible()) {
            gameScreen.hidePopup();
            return true;
          }
          g.a.a("<- Main", "keyDown(): -------- BackKeyPRESSED on GameScreen ----------");
          // The game is ended and saved before the screen is replaced, so progress from the
          // abandoned round is kept.
          progress.endGame();
          progress.save();
          SpellingGame.this.a(new AltShopScreen(SpellingGame.this));
        } else if (SpellingGame.this.f() instanceof AltShopScreen) {
          final AltShopScreen shopScreen = (AltShopScreen) SpellingGame.this.f();
          if (shopScreen.isPopupVisible()) {
            shopScreen.hidePopup();
            return true;
          }
          // A dialog is already up, so the press is swallowed rather than building another one.
          if (exitDialog != null) {
            return true;
          }
          g.a.a("<- Main", "keyDown(): -------- BackKeyPRESSED on MainMenuScreen ----------");
          exitDialog = new com.badlogic.gdx.scenes.scene2d.ui.d("Вийти з гри?", skin, "dialog") {

            @Override
            protected void b(Object object) {
              // The Boolean is the tag attached to the pressed button below: true for the exit
              // button, false for the stay button.
              if ((Boolean) object) {
                g.a.d();
              } else {
                // Only declining clears the field; the exit branch leaves it set, so no new dialog
                // can open while g.a.d() takes effect.
                exitDialog = null;
              }
            }
          };

          exitDialog.ak().g(2.0f);
          exitDialog.h(false);
          exitDialog.d(false);

          // Padding and the 840 minimum-width figure use the same units as the 1080 by 1920 size
          // given in a().
          exitDialog.Y().h(72.0f).j(60.0f).i(72.0f).k(72.0f);
          exitDialog.P().ab().b(840.0f);
          exitDialog.P().aa();
          exitDialog.h(exitDialog.Y().R());
          exitDialog.U().ad().g(24.0f);
          exitDialog.U().ac().e(24.0f);

          TextButton stayButton = new TextButton("ЗАЛИШИТИСЬ", skin);
          stayButton.V().g(1.6f);

          TextButton exitButton = new TextButton("ВИЙТИ", skin);
          exitButton.V().g(1.6f);

          exitDialog.U().e(stayButton.i(24.0f).k(24.0f)).c(108.0f);
          exitDialog.U().e(exitButton.i(24.0f).k(24.0f)).c(108.0f);
          // These false/true tags are the values that b(Object) later casts to Boolean and tests.
          exitDialog.a(stayButton, false);
          exitDialog.a(exitButton, true);
          exitDialog.b(shopScreen.getStage());
        }
      }
      // Every key, including keys other than back or backspace and presses on other screens, is
      // reported as handled.
      return true;
    }
  };
  /**
   * Must stay below inputProcessor: field initializers run in textual order, and moving it up
   * would wrap a null processor.
   */
  public k inputHandler = new k(inputProcessor);

  public SpellingGame() {
    System.out.println("<- Main: Main() -> constructor");
  }

  private void applyFlowerPack(final String sku) {
    // An id not in the switch leaves quantity at 0, so nothing is added but the congratulation
    // snackbar still appears.
    int quantity = 0;
    switch (sku) {
      case "ua.spelling_400_flowers":
        quantity = 400;
        break;
      case "ua.spelling_1000_flowers":
        quantity = 1000;
        break;
      case "ua.spelling_2000_flowers":
        quantity = 2000;
        break;
      case "ua.spelling_6000_flowers":
        quantity = 6000;
        break;
      case "ua.spelling_10000_flowers":
        quantity = 10000;
        break;
    }
    // Captured before adding so the message can show both totals, e.g. 250 before a 1000 pack
    // gives 250 and then 1250.
    final int old = progress.getFlowers();
    progress.addFlowers(quantity);

    if (f() instanceof GameScreen) {
      final Label label = ((GameScreen) f()).getFlowersCounter().getLabel();
      if (label != null) {
        // The label text is rewritten inside the action sequence, between the timed steps, rather
        // than at once, so the new number appears partway through the animation.
        label.a(com.badlogic.gdx.scenes.scene2d.a.a.a(
            com.badlogic.gdx.scenes.scene2d.a.a.d(1f),
            com.badlogic.gdx.scenes.scene2d.a.a.b(0.4f),
            com.badlogic.gdx.scenes.scene2d.a.a.a(0.1f, new com.badlogic.gdx.scenes.scene2d.a_2() {
              @Override
              public boolean a(float delta) {
                label.a((CharSequence) String.valueOf(progress.getFlowers()));
                return true;
              }
            }),
            com.badlogic.gdx.scenes.scene2d.a.a.c(0.4f)));
      }
    }
    // Cast to BaseScreen means this must run while the current screen is a BaseScreen; another
    // screen type throws ClassCastException.
    new Snackbar(
        "Вітаємо! Ви придбали "
            + quantity
            + " квіточок. У Вас було "
            + old
            + " квіточок, а тепер ви маєте їх аж "
            + progress.getFlowers(),
        skin)
        .show(((BaseScreen) f()).getStage());
  }

  private void activateProVersion() {
    // The panel is changed only when the store really reports PRO and a panel has been registered.
    if (progress.isPro() && panel != null) {
      panel.getTitle().a((CharSequence) "PRO версія активована");
      panel.setPrice("");
    }
    // Cleared in every case, so a later call has nothing to update until setPanel is called again.
    panel = null;
  }

  @Override
  public void a() {
    g.a.a("<- Main", "create() ->");
    // Must come first: everything after it, including the music check, reads progress.
    initProgress();

    g.a.a(Settings.DEBUG ? Application.LOG_DEBUG : Application.LOG_NONE);

    viewport = new com.badlogic.gdx.utils.c.a(1080.0f, 1920.0f);
    assetManager = new GameAssets(Logger.DEBUG);
    assetManager.loadGroup(AssetGroup.BASE);
    assetManager.loadGroup(AssetGroup.LOADING);
    assetManager.loadGroup(AssetGroup.FINISH);
    // Blocks until the three groups are loaded, so the skin and the ukulele asset can be fetched
    // right after.
    assetManager.finishLoading();

    skin = new AppSkin(g.e.b("skins/ui_skin.json"));
    Color color = skin.a("light_blue_50");
    g.g.glClearColor(color.I, color.J, color.K, color.L);

    robotoFont = skin.getFont("roboto");
    robotoFont.j().v = new char[] {'-'};
    robotoMediumFont = skin.getFont("roboto_medium");
    robotoMediumFont.j().v = new char[] {'-'};

    ukulele = assetManager.get(Asset.UKULELE);
    ukulele.a(true);
    // Music starts at launch only if the saved setting allows it.
    if (progress.isMusicEnabled()) {
      ukulele.a();
    }

    g.d.a(inputHandler);
    g.d.a(true);

    i info = new i();
    // One entitlement and five consumables; these strings must equal the cases in the observer
    // below.
    info.a(new com.badlogic.gdx.f.f().a(com.badlogic.gdx.f.g.ENTITLEMENT).a("ua.spelling_remove_ads"));
    info.a(new com.badlogic.gdx.f.f().a(com.badlogic.gdx.f.g.CONSUMABLE).a("ua.spelling_400_flowers"));
    info.a(new com.badlogic.gdx.f.f().a(com.badlogic.gdx.f.g.CONSUMABLE).a("ua.spelling_1000_flowers"));
    info.a(new com.badlogic.gdx.f.f().a(com.badlogic.gdx.f.g.CONSUMABLE).a("ua.spelling_2000_flowers"));
    info.a(new com.badlogic.gdx.f.f().a(com.badlogic.gdx.f.g.CONSUMABLE).a("ua.spelling_6000_flowers"));
    info.a(new com.badlogic.gdx.f.f().a(com.badlogic.gdx.f.g.CONSUMABLE).a("ua.spelling_10000_flowers"));
    g.a.a("<- Main", "create() -> purchase.install(new PurchaseObserver() CALLED");
    purchase.a(
        new com.badlogic.gdx.f.j() {

          @Override
          public void a() {
            g.a.c("<- Main", "observer.handleInstall() -> " + purchase.a());
          }

          @Override
          public void a(com.badlogic.gdx.f.k transaction) {
            g.a.c("<- Main", "handlePurchase() -> =======================");
            g.a.c("<- Main", "handlePurchase() -> HANDLE PURCHASE");
            g.a.c("<- Main", "handlePurchase() -> Order Id: " + transaction.b());
            g.a.c("<- Main", "handlePurchase() -> Request Id: " + transaction.c());
            g.a.c("<- Main", "handlePurchase() -> =======================");
            // Only the id from a() picks the branch; an unknown id matches no case and the
            // purchase has no effect.
            switch (transaction.a()) {
              case "ua.spelling_400_flowers":
                applyFlowerPack("ua.spelling_400_flowers");
                break;
              case "ua.spelling_1000_flowers":
                applyFlowerPack("ua.spelling_1000_flowers");
                break;
              case "ua.spelling_2000_flowers":
                applyFlowerPack("ua.spelling_2000_flowers");
                break;
              case "ua.spelling_6000_flowers":
                applyFlowerPack("ua.spelling_6000_flowers");
                break;
              case "ua.spelling_10000_flowers":
                applyFlowerPack("ua.spelling_10000_flowers");
                break;
              // The value logged as Request Id is what gets stored by activatePro.
              case "ua.spelling_remove_ads":
                progress.activatePro(transaction.c());
                activateProVersion();
                break;
            }
          }

          @Override
          public void b() {
            g.a.b("<- Main", "observer.handlePurchaseCanceled() -> ");
          }

          @Override
          public void a(Throwable e) {
            g.a.c("<- Main", "observer.handleInstallError() -> ");
          }

          @Override
          public void a(com.badlogic.gdx.f.k[] transactions) {
            g.a.c("<- Main", "observer.handleRestore() -> ");
            // Restores handle only the remove-ads entitlement; consumed flower packs are never
            // granted again here.
            for (com.badlogic.gdx.f.k transaction : transactions) {
              if (transaction.a().equals("ua.spelling_remove_ads")) {
                g.a.c("<- Main", "handlePurchase() -> =======================");
                g.a.c("<- Main", "handlePurchase() -> RESTORED REMOVE ADS");
                g.a.c("<- Main", "handlePurchase() -> Order Id: " + transaction.b());
                g.a.c("<- Main", "handlePurchase() -> Request Id: " + transaction.c());
                g.a.c("<- Main", "handlePurchase() -> =======================");
                progress.activatePro(transaction.c());
                activateProVersion();
              }
            }
          }

          @Override
          public void b(Throwable e) {
            g.a.c("<- Main", "observer.handleRestoreError() -> ");
          }

          @Override
          public void c(Throwable e) {
            g.a.b("<- Main", "observer.handlePurchaseError() -> ");
          }
        },
        info,
        true);

    // The first screen is opened only after the observer is installed, so purchases started from
    // it have a handler.
    a(new AltShopScreen(this));
  }

  public void onFlowersGranted(int quantity) {
    // Both this method and the two below cast f() to GameScreen, so they may only be called while
    // a GameScreen is shown.
    Snackbar snackbar =
        new Snackbar("Ви отримали " + quantity, "ДОБРЕ", skin);
    final GameScreen gameScreen = (GameScreen) f();
    snackbar.show(gameScreen.getStage());

    // The counter shows the value that addFlowers returns, while the three hint buttons read
    // getFlowers() afterwards.
    gameScreen.getFlowersCounter().setFlowers(progress.addFlowers(quantity));
    gameScreen.getFirstHintButton().setFlowers(progress.getFlowers());
    gameScreen.getSecondHintButton().setFlowers(progress.getFlowers());
    gameScreen.getThirdHintButton().setFlowers(progress.getFlowers());
  }

  @Override
  public void a(int width, int height) {
    g.a.a("<- Main", "resize() :: to: " + width + " * " + height + " ->");
    super.a(width, height);
  }

  public void setPanel(HudPanel p) {
    this.panel = p;
  }

  @Override
  public void b() {
    super.b();
  }

  @Override
  public void c() {
    g.a.a("<- Main", "pause() ->");
    super.c();
    // Saved on every pause, so progress survives the app being closed while in the background.
    progress.save();
  }

  @Override
  public void d() {
    g.a.a("<- Main", "resume() ->");
    // The player is resumed before the superclass handler runs.
    audioPlayer.onResume();
    super.d();
  }

  @Override
  public void e() {
    g.a.a("<- Main", "dispose() ->");
    // The superclass is handled first, then assets and skin are freed, and the purchase object is
    // released last.
    super.e();

    assetManager.unloadAll();
    assetManager.dispose();
    skin.dispose();
    g.a.a("<- Main", "dispose() -> purchase.dispose() CALLED");
    purchase.b();
  }

  public void initProgress() {
    progress = new ProgressStore();
  }

  public void showNoConnection() {
    Snackbar snackbar =
        new Snackbar(
            "Відео ще не завантажено або немає підключення до інтернету. Спробуйте пізніше.",
            skin);
    GameScreen gameScreen = (GameScreen) f();
    snackbar.show(gameScreen.getStage());
  }

  public void showVideoHint() {
    Snackbar snackbar =
        new Snackbar(
            "Щоб отримати винагороду, потрібно дивитись відео до кінця", skin);
    GameScreen gameScreen = (GameScreen) f();
    snackbar.show(gameScreen.getStage());
  }

  public void startFlowerQuest() {
    // Does nothing unless a_4 is an AltShopScreen; the same check guards stopFlowerQuest.
    if (a_4 instanceof AltShopScreen) {
      ((AltShopScreen) f()).startFlowerQuest();
    }
  }

  public void stopFlowerQuest() {
    if (a_4 instanceof AltShopScreen) {
      ((AltShopScreen) f()).stopFlowerQuest();
    }
  }
}
