/*
 * Scrolls the grass edges on both sides of the road, using the same clock and speed bands as
 * Roadrun so they move together. The left strip is drawn at x 0 and a mirrored copy at x 360, each
 * 120 wide, framing the 120 to 360 road. It also holds two small fixed rectangles near the road
 * edges, returned by getBounds and getBounds1.
 */
package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Assetmanage.GameManager;
import com.teltanor.fdcr.race.Assetmanage.Stategame;

public class ScrollSide extends Actor {
    private Rectangle bound1;
    private Rectangle bound2;
    private float speed;
    private Texture line;
    private float timer;
    private int time;

    TextureRegion region, region1;
    public ScrollSide() {
    updategrass();
    }

    private void updategrass(){
        bound1 = new Rectangle(100, 30, 5, 20);
        // This set replaces the constructor's values, so bound1 ends at x 110, y 30, 5 by 20.
        bound1.set( 110, 30, 5, 20);

        bound2 = new Rectangle();
        bound2.set(340, 30, 5, 20);

        line = Assetmanage.sideline;
        region = new TextureRegion(line);
        region1 = new TextureRegion(line);
        // The mirrored copy faces the other way on the right side.
        region1.flip(true, false);
        line.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(GameManager.getInstance().getGameState() != Stategame.PAUSE) {

            timer += 2 * delta;

            // Counts seconds as in Roadrun: going from -1 to 1 at 2 per second takes one second.
            if (timer >= 1) {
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


            region.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
            region1.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region, 0, 0, 120, 800);
        batch.draw(region1, 360,0, 120 , 800);

    }
    /**
     * act never moves the rectangles, and the same objects are returned each time, so a caller's
     * change persists.
     */
    public Rectangle getBounds(){
        return bound1;
    }
    public Rectangle getBounds1(){
        return bound2;
    }

}
