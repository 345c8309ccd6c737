/*
 * Message actor that picks one of five textures at random and drops it from y 800 to a lower y
 * with one of three easings. It removes itself after its timer, and when it leaves the stage it
 * frees every texture it loaded, not only the one shown.
 */
package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

public class Motivationmsg extends Actor{
	
	private TextureRegion region;
	float timer;

	private final int NUM = 5;

	private final Texture[] motivatelabel;
	private final Random rndvalue = new Random();

	public Motivationmsg(){

		this.setWidth(100);
		this.setHeight(200);
		this.setX(5);
		this.setY(800);

		motivatelabel = new Texture[NUM];

		for (int i=0;i<NUM;i++){
			motivatelabel[i] = new Texture(Gdx.files.internal("Data/message"+(i+1)+".png"));
		}

		// type is 0 to 4. Type 1 eases with swing to y 350, type 2 with elastic to 400, and types
		// 0, 3 and 4 with bounceOut to 400.
		int type=rndvalue.nextInt(NUM);
		region = new TextureRegion(motivatelabel[type]);

		if(type==1){
			// Each drop lasts 2 s and ends before the removal window that opens at 2.5 s, so the
			// label comes to rest before it goes.
			Action motivationmsg = Actions.moveTo(this.getX(), 350, 2, Interpolation.swing);
			this.addAction(Actions.sequence(motivationmsg));}
		else if (type ==2){
			Action motivationmsg = Actions.moveTo(this.getX(), 400, 2, Interpolation.elastic);
			this.addAction(Actions.sequence(motivationmsg));}
		else {
			Action motivationmsg = Actions.moveTo(this.getX(), 400, 2, Interpolation.bounceOut);
			this.addAction(Actions.sequence(motivationmsg));}
	}
	
	@Override
	public void act(float delta) {

		super.act(delta);
		// The timer grows 2 per second. Removal needs a frame where floor(timer) is exactly 5,
		// which is from 2.5 s to 3 s.
		timer +=2*delta;

		if (getint() == 5) {
			this.remove();
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// The region is stretched to the actor's 100x200 size, whatever the texture's own size.
		batch.draw(region,this.getX(), this.getY(), this.getWidth(), this.getHeight());
	}
	
	private int getint(){
		return (int) Math.floor(timer);
	}

	// Leaving the stage, by itself or with the race, frees the NUM textures loaded above.
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage == null) {
			for (Texture texture : motivatelabel) texture.dispose();
		}
	}

}
