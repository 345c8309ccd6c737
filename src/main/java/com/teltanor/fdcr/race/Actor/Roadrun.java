/*
 * Scrolls the road texture down the centre strip so the car seems to move, faster while the screen
 * is touched and as play time grows. Nothing advances while the game is paused.
 */
package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Assetmanage.GameManager;
import com.teltanor.fdcr.race.Assetmanage.Stategame;

public class Roadrun extends Actor {
    private float speed = 0f;
    private float timer;

    private int time;

    TextureRegion region = new TextureRegion(Assetmanage.road);


    public Roadrun() {

        region.flip(true , false);
        // Repeat wrap lets scrolled coordinates tile instead of clamping; it is set on the shared
        // texture, so other users of it get it too.
        Assetmanage.road.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

    }



    @Override
    public void act(float delta) {
        super.act(delta);

        if(GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // timer climbs 2 per second from -1 to 1, so time counts seconds; the first tick comes
            // at 0.5 s because timer starts at 0.
            timer += 2 * delta;

            if(timer >= 1){
                time++;
                timer = -1;
            }

            if (time <= 60) {
                if (Gdx.input.isTouched()) {
                    speed = 2.5f;
                } else speed = 1;
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched()) {
                    speed = 3f;
                } else speed = 1.5f;
            } else {
                if (Gdx.input.isTouched()) {
                    speed = 3f;
                } else speed = 2;
            }
            // Scroll amounts are in texture units, so speed 1 moves one full road image per
            // second.
            region.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region, 120, 0,240,800);
    }


}
