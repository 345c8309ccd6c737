/*
 * libGDX game entry point: the constructor gives the platform callbacks to the GameManager
 * singleton, create loads the shared assets and then opens the menu screen, and dispose frees the
 * screen before the assets.
 */
package com.teltanor.fdcr.race;

import com.badlogic.gdx.Game;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Assetmanage.Fwtinterface;
import com.teltanor.fdcr.race.Assetmanage.GameManager;
import com.teltanor.fdcr.race.Screen.ManuScreen;

public class FwtCar extends Game {


	public FwtCar(Fwtinterface fwtinterface ){
		GameManager.getInstance().setGameEventListener(fwtinterface);
	}
	
	
	@Override
	public void create () {

		// Assets must load before the first screen is built, since actors read Assetmanage statics
		// such as fcar in their constructors.
		Assetmanage.assetload();
		setScreen(new ManuScreen(this));
		
	} 

	@Override
	public void dispose() {
		super.dispose();
		Assetmanage.dispose();
	}
}
