/*
 * Runs one round of tasks. The constructor fixes the list of task indices, a() asks the first, and
 * each answer goes to ProgressStore.answer() before the next task is shown or the round ends.
 * asked is the position of the next task in round, so asked == round.size means every task has
 * been shown. endRound() writes and flushes the progress before handing the result to a
 * ResultScreen. Flowers spent on hints are written at once through addFlowers(), and
 * updateFlowers() passes every new total to the counter and the three hint buttons.
 */
package com.fendevik.ua.spelling.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.f;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.fendevik.ua.spelling.SpellingGame;
import com.fendevik.ua.spelling.actors.RombActor;
import com.fendevik.ua.spelling.widgets.FlowersCounter;
import com.fendevik.ua.spelling.widgets.HintButton;
import com.fendevik.ua.spelling.widgets.PurchaseDialog;

/**
 * A round of spelling tasks. CAMPAIGN asks the next 12 tasks from the stored position, ARCADE asks
 * the tasks in random order until the first wrong answer, ERRORS asks the tasks kept as errors. The
 * result is the number answered right.
 */
public class GameScreen extends BaseScreen {

    private static final int CAMPAIGN_ROUND = 12;

    final GameMode gameMode;
    /**
     * Indices into game.progress.tasks, in the order they are asked.
     */
    private final IntArray round = new IntArray();
    /**
     * Tasks taken so far; nextTask() raises it as it takes one.
     */
    private int asked;
    /**
     * Right answers in this round, the number ResultScreen gets.
     */
    private int result;
    int task;
    /**
     * The right letters of the current task; option taps and hints compare against it.
     */
    private String right;

    private final Label word;
    private final f options = new f();
    private final FlowersCounter flowersCounter;
    private final HintButton firstHintButton;
    private final HintButton secondHintButton;
    private final HintButton thirdHintButton;

    public GameScreen(final SpellingGame game, GameMode gameMode) {
        super(game);
        this.gameMode = gameMode;
        String[] tasks = game.progress.tasks;
        switch (gameMode) {
            case CAMPAIGN:
                // Wraps past the end of the list: with position 10 and 15 tasks, the round is 10
                // to 14 and then 0 to 6.
                for (int i = 0; i < CAMPAIGN_ROUND; i++) round.add((game.progress.getPosition() + i) % tasks.length);
                break;
            case ARCADE:
                for (int i = 0; i < tasks.length; i++) round.add(i);
                // Every task once, in random order; this round ends at the first wrong answer.
                round.shuffle();
                break;
            case ERRORS:
                // A copy of the errors as they are now, so a right answer that removes a task from
                // the errors does not shorten this round.
                round.addAll(game.progress.getErrors());
                break;
        }

        RombActor romb = new RombActor(game.skin);
        romb.c(560f, 560f);
        romb.c(1);
        romb.setRotation(45f);
        romb.a(260f, 1140f);
        stage.b(romb);

        flowersCounter = new FlowersCounter(game.skin, game.progress.getFlowers());
        flowersCounter.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                popup = new PurchaseDialog(GameScreen.this, "МАГАЗИН", game.skin, "dialog");
            }
        });
        firstHintButton = new HintButton("ПРИБРАТИ", 10, game.skin);
        firstHintButton.c(hint(1));
        secondHintButton = new HintButton("ПІДКАЗАТИ", 20, game.skin);
        secondHintButton.c(hint(2));
        thirdHintButton = new HintButton("ВІДПОВІСТИ", 30, game.skin);
        thirdHintButton.c(hint(3));

        word = new Label("", game.skin, "word");
        word.g(2.5f);

        f table = new f();
        table.g(true);
        table.e(flowersCounter).expandX().right().h(48f).b(240f).c(144f);
        table.ab();
        table.e(word).j();
        table.ab();
        table.e(options).j();
        table.ab();
        f hints = new f();
        hints.ac().e(24f).b(320f).c(192f);
        hints.e(firstHintButton);
        hints.e(secondHintButton);
        hints.e(thirdHintButton);
        table.e(hints).padBottom(48f);
        stage.b(table);
    }

    /** The hint of that number: 1 takes away a wrong option, 2 marks the right one, 3 answers the task. */
    private com.badlogic.gdx.scenes.scene2d.b.d hint(final int number) {
        return new com.badlogic.gdx.scenes.scene2d.b.d() {
            @Override
            public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                // The listener is only added to HintButtons, whose cost it charges.
                HintButton button = (HintButton) actor;
                for (b_2 child : options.getChildren()) {
                    TextButton option = (TextButton) child;
                    boolean isRight = option.getText().toString().equals(right);
                    // Hides the first wrong option still visible, one per use; once all wrong
                    // options are hidden, this step changes nothing.
                    if (number == 1 && !isRight && option.isVisible()) {
                        option.setVisible(false);
                        break;
                    }
                    if (number == 2 && isRight) option.a(Color.GREEN);
                }
                // The cost is charged on every use. Hint 3 pays before it answers, so the next
                // task starts with the lower total already shown.
                updateFlowers(game.progress.addFlowers(-button.cost));
                if (number == 3) answer(true);
            }
        };
    }

    /**
     * With 25 flowers, the 10 and 20 hints are enabled and the 30 hint is disabled.
     */
    private void updateFlowers(int flowers) {
        flowersCounter.setFlowers(flowers);
        firstHintButton.setFlowers(flowers);
        secondHintButton.setFlowers(flowers);
        thirdHintButton.setFlowers(flowers);
    }

    private void nextTask() {
        // Read again, since purchases or grants may have changed the count since the last task.
        updateFlowers(game.progress.getFlowers());
        task = round.get(asked++);
        // A line "w_rd;o;a;e" gives the word "w_rd", the right letters "o" and the options o, a
        // and e in random order. trim drops a trailing carriage return before the split.
        String[] parts = game.progress.tasks[task].trim().split(";");
        right = parts[1];
        word.a((CharSequence) parts[0]);
        Array<String> shuffled = new Array<>(parts);
        // Dropping index 0 leaves the right letters and the wrong ones as the options.
        shuffled.removeIndex(0);
        shuffled.shuffle();
        // The previous task's buttons go, so only the current options answer.
        options.clearChildren();
        for (final String option : shuffled) {
            TextButton button = new TextButton(option, game.skin);
            button.V().g(2f);
            button.c(new com.badlogic.gdx.scenes.scene2d.b.d() {
                @Override
                public void a(com.badlogic.gdx.scenes.scene2d.b.d.a event, b_2 actor) {
                    // Any option with the same text as the right letters counts as right.
                    answer(option.equals(right));
                }
            });
            options.e(button).b(240f).c(192f).e(24f);
        }
    }

    private void answer(boolean isRight) {
        game.progress.answer(gameMode, task, isRight);
        if (isRight) result++;
        // ARCADE stops at the first miss; every mode stops once the last task of the round has
        // been answered.
        if ((gameMode == GameMode.ARCADE && !isRight) || asked == round.size) {
            endRound();
        } else {
            nextTask();
        }
    }

    private void endRound() {
        // endGame() comes before save(), so the flush writes this round's position and errors.
        game.progress.endGame();
        game.progress.save();
        game.a(new ResultScreen(game, result, gameMode));
    }

    public FlowersCounter getFlowersCounter() {
        return flowersCounter;
    }

    public HintButton getFirstHintButton() {
        return firstHintButton;
    }

    public HintButton getSecondHintButton() {
        return secondHintButton;
    }

    public HintButton getThirdHintButton() {
        return thirdHintButton;
    }

    @Override
    public void a() {
        super.a();
        game.ukulele.stop();
        // An ERRORS round with no kept errors ends at once, with a result of 0 and no task asked.
        if (round.size == 0) {
            endRound();
        } else {
            nextTask();
        }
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
