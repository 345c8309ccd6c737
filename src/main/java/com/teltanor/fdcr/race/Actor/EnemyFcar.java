package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.teltanor.fdcr.race.Assetmanage.GameManager;
import com.teltanor.fdcr.race.Assetmanage.Stategame;

import java.util.Random;

/**
 * Oncoming car drawn with one of NUM random textures. It moves down at a speed set by elapsed time
 * and touch.
 */
public class EnemyFcar extends Actor {

	int type;
	float x;
	private float speed;

	private int time;
	private float timer;
	TextureRegion region;
	private final Texture[] textures;
	Vector2 position;
	private int width = 80;
	private int hight = 140;

	private int NUM = 7;// Fcar car number in assests
	private Rectangle bounds = new Rectangle();

	private final Random rndvalue = new Random();
	public EnemyFcar(float x, float y){
		this.setWidth(width);
		this.setHeight(hight);
		this.setY(y);
		this.x=x;
		this.position=new Vector2(x,y);
		// Every instance loads all NUM textures, but only textures[type] is drawn.
		textures = new Texture[NUM];
		for (int i=0;i<NUM;i++){
			textures[i] = new Texture(Gdx.files.internal("Fcar/Fcar"+(i+1)+".png"));
		}

		type=rndvalue.nextInt(NUM);
		region = new TextureRegion(textures[type]);
	}
		
		public void act(float delta)
		{
			super.act(delta);
			if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
				// timer runs at double rate and resets to -1. After the first tick at 0.5 s, time
				// grows by 1 about once a second.
				timer += delta * 2;
				if (timer >= 1) {
					this.time += 1;// time increase at interval of 1 second
					timer = -1;
				}

				// Speed bands by time: up to 60, 61 to 120, then above. A touch raises the speed
				// in each band.
				if (time <= 60) {
					if (Gdx.input.isTouched())
						speed = 5;
					else
						speed = 2.0f;
				} else if (time >= 60 && time <= 120) {
					if (Gdx.input.isTouched())
						speed = 7;
					else
						speed = 4.0f;
				} else {
					if (Gdx.input.isTouched())
						speed = 8;
					else
						speed = 4.0f;
				}

				// Lane is chosen by exact float compare. 141 drifts right, 251 drifts left, others
				// go straight.
				if (x == 141) {
					this.upleftfcar((speed * delta), -speed * delta);
				}
				else if (x == 251) {
					this.uprightfcar(-speed * delta);
				} else
					this.updateFcar(-speed * delta);//move sraight

			}
		}
			private void upleftfcar(float v,float delta) {

				// v is speed*delta. With speed 2 and delta 1/60, x grows by 0.6 and y drops by
				// about 4.67.
				position.add( v*18, this.getHeight()*delta);
				// Update rectangle bounding
				bounds.set(position.x, position.y, 70, 140);

			}
				private void uprightfcar(float delta) {
					position.add(delta*18, this.getHeight()*delta);
					// Update rectangle bounding
					bounds.set(position.x, position.y, 70, 140);

		}
				
		private void updateFcar(float delta) {
			
			// A negative delta moves the car down by its height times speed per second.
			position.add(0, this.getHeight()*delta);
			// Update rectangle bounding
			bounds.set(position.x, position.y, 70, 140);

		}
		
		public void draw(Batch batch,float parentAlpha)
		{
			super.draw(batch, parentAlpha);
			// Drawn at position, not at the Actor's x and y. The rotation origin is at (width,
			// hight).
			batch.draw(region, position.x,position.y,width,hight,width,hight,1,1,this.getRotation());
			
		}
		
		public Rectangle getBounds() {
			return bounds;
			
		}

		// Leaving the stage (passed, hit, or with the race) frees the NUM textures loaded above.
		@Override
		protected void setStage(Stage stage) {
			super.setStage(stage);
			if (stage == null) {
				for (Texture texture : textures) texture.dispose();
			}
		}

}
