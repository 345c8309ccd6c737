package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Assetmanage.GameManager;
import com.teltanor.fdcr.race.Assetmanage.Stategame;

public class Scorebord extends Actor {
    private float score;
    private float touchtime, timer, secondTimer, elapsedSeconds;
    private int time, minScoreRate = 20, scoreRate = 20;
    private BitmapFont bitmapFont;
    Texture meter;


    public Scorebord() {
        timer = 0;
        score = 0;
        meter = Assetmanage.Score;
        bitmapFont = Assetmanage.bitmapFont;
        // Colours the shared Assetmanage font object, so its other users also draw orange.
        bitmapFont.setColor(Color.ORANGE);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            secondTimer += delta;
            if (secondTimer >= 1) {
                elapsedSeconds += 1;
                // Subtracting keeps the remainder, so elapsedSeconds counts whole seconds without
                // drift.
                secondTimer -= 1;
            }


            // Touching adds 1 every 0.25 s. Increases stop once scoreRate passes 170, so it tops
            // out at 171.
            if (Gdx.input.isTouched() && scoreRate <= 170) {

                touchtime += 4 * delta;
                if (touchtime >= 1) {
                    scoreRate += 1;
                    touchtime -= 1;
                }
            } else if (scoreRate <= 170 && scoreRate >= minScoreRate) {
                // Without a touch it drops 1 per frame, down to minScoreRate - 1.
                scoreRate--;
            }


            // Touching doubles the time used to pick a band, so 45 s held reads as 90.
            if (Gdx.input.isTouched()) {
                timer = elapsedSeconds *2;
            }
            else timer = elapsedSeconds;

            time = (int) Math.floor(timer);
            updatedgame(delta);
        }
    }

    private void updatedgame(float delta) {
        // Bands overlap at 60 and 180, and the earlier branch wins. For example, scoreRate 20 at
        // 60 fps untouched adds 20/60/3 ≈ 0.11 per frame, about 6.7 points a second.
        if (time <= 60) {
            if (Gdx.input.isTouched()) {
                updatescore(scoreRate * delta/2);
            } else updatescore(scoreRate * delta/3);
        } else if (time >= 60 && time <= 180) {
            if (Gdx.input.isTouched()) {
                updatescore(scoreRate * delta);
            } else updatescore(scoreRate * delta/2);
            // Raising minScoreRate lifts the floor that scoreRate decays to.
            minScoreRate = 60;
        } else if (time >= 180 && time <= 240) {
            if (Gdx.input.isTouched()) {
                updatescore(scoreRate * delta * 2);
            } else updatescore(scoreRate * delta);
            minScoreRate = 120;

        } else {
            if (Gdx.input.isTouched()) {
                updatescore(scoreRate * delta * 3);
            } else updatescore(scoreRate * delta/2);
            minScoreRate = 120;
        }
    }

    /**
     * The method is public, so it checks PAUSE again.
     */
    public void updatescore(float amount) {
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            score += amount;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(meter , 10, 750, 70, 30);
        // BitmapFont treats y as the top of the text, so the number sits just under the meter
        // image.
        bitmapFont.draw(batch, String.format("%d", getScore()), 10, 750);
    }

    public int getScore() {
        return (int) Math.floor(score);
    }
}
