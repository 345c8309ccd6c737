/*
 * Label actor that shows the high-score image, flies it up and then across, and removes itself
 * from the stage once its timer passes 15.
 */
package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;

public class HighscoreL extends Actor {
	

	Texture texture;

	float timer;


	public HighscoreL(){

		this.setWidth(150);
		this.setHeight(150);
		this.setX(160);
		this.setY(200);
		texture=Assetmanage.highscorelabel;
		// Both targets are set at construction: up to y 500 at x 160 over 2 s, then to (480, 400)
		// over 1 s.
		Action moveToUp = Actions.moveTo(this.getX(), 500, 2);
		Action moveToCenter = Actions.moveTo(480,400, 1);

		// The sequence runs the two moves one after the other, not at the same time.
		this.addAction(Actions.sequence(moveToUp, moveToCenter));
		
	
	}
	
	@Override
	public void act(float delta) {

		super.act(delta);
		// The timer grows 5 per second, so removal comes once floor(timer) reaches 16, about 3.2 s,
		// just after the 3 s of moves.
		timer +=5*delta;

		if (getint() > 15) {
			this.remove();
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		batch.draw(texture, this.getX(), this.getY(), this.getWidth(), this.getHeight());
	}

	private int getint(){
		return (int) Math.floor(timer);
	}

}
