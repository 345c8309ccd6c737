/*
 * Player car actor that moves sideways under its own velocity, keeps a collision rectangle smaller
 * than its sprite, and draws either the normal or the hit texture with particle effects.
 * Controlcar is the per-frame entry point: it overwrites the horizontal velocity, then updatecar
 * may nudge that velocity and advances the position. The game's collision checks use getBounds.
 * Once hitfcar runs, nothing in this class clears the hit flag, so the car keeps its hit look.
 */
package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;

public class FCar extends Actor {

	private int width = 80;
	private int hight = 150;

	TextureRegion region,region1;

	ParticleEffect hitpe;
	ParticleEffect carpe;


	public static final Vector2 MAXVELOCITX = new Vector2(480, 0);
	public static final Vector2 MINVELOCITX = new Vector2(20, 0);
	public static final Vector2 ACCELERATION = new Vector2(40, 0);
	public static final Vector2 DECELERATION = new Vector2(-120, 0);
	private Vector2 velocity = new Vector2();
	private Vector2 position = new Vector2();
	private Boolean decelerating;
	private Rectangle bounds;
	private Boolean hit = false;

	public FCar(Vector2 position) {
		// The caller's Vector2 is kept by reference, so updatecar moves that same object.
		this.position = position;
		// The bounds sit 10 px in from the left, 40 wide and 140 tall, inside the 80x150 sprite.
		bounds = new Rectangle(position.x + 10, position.y, width / 2, 140);

		velocity.set(0, 0);
		decelerating = false;
		region = new TextureRegion(Assetmanage.fcar);
		region1= new TextureRegion(Assetmanage.hitfcar);

		hitpe = new ParticleEffect();
		hitpe.load(Gdx.files.internal("Data/hitcareff.txt"), Gdx.files.internal("Data/"));

		carpe =new  ParticleEffect();
		carpe.load(Gdx.files.internal("Data/playfcareff.txt"), Gdx.files.internal("Data/"));
		carpe.start();

	}

	public void updatecar(float delta) {

		// The add is not clamped, so x can pass 480 by one step; at 479 with delta 0.1 it becomes
		// 483.
		if (decelerating == false && velocity.x < MAXVELOCITX.x) {
			velocity.add(ACCELERATION.x * delta, ACCELERATION.y * delta);
		}

		if (decelerating == true && velocity.x > MINVELOCITX.x) {
			velocity.add(DECELERATION.x * delta, DECELERATION.y * delta);
		}

		position.add(velocity.x * delta, velocity.y * delta);

		// Update rectangle bounding
		bounds.set(position.x + 10, position.y, width / 2, 140);

	}

	public void Controlcar(float delta, float movecar) {
		// Example: movecar 100 and delta 0.5 give velocity 100+20=120, so the car moves 60 px this
		// frame.
		velocity.x = movecar;
		updatecar(delta);
	}

	public void hitfcar() {
		hitpe.start();
		hit =true;
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a
				* parentAlpha);

		// The thrust effect is drawn, and advanced by the frame time, only while the screen is
		// touched.
		if(Gdx.input.isTouched()) {
			carpe.setPosition(this.position.x + 60, this.position.y);
			carpe.draw(batch, Gdx.graphics.getDeltaTime());
		}

		if (hit) {

			hitpe.setPosition(this.position.x + 40, this.position.y + 145);
			hitpe.draw(batch, Gdx.graphics.getDeltaTime());

			// The origin is the sprite centre (40, 75), so rotation pivots about the middle of the
			// car.
			batch.draw(region1, position.x, position.y,
					this.width / 2, this.hight / 2, width, hight, 1, 1, this.getRotation());
		} else {

			batch.draw(region, position.x, position.y,
					this.width / 2, this.hight / 2, width, hight, 1, 1, this.getRotation());
		}

	}

	public Rectangle getBounds() {
		return bounds;

	}

}
