package com.brimero.littlesparrow;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class ItemCounterBar
{
    private final int itemCount = 5;
    private Sprite[] items = new Sprite[itemCount];
    private Sprite[] otherItems = new Sprite[itemCount];
    private Entity scene;

    public void refresh()
    {
        scene.setVisible(Settings.petMiiEnabled);
    }

    /**
     * Hides all five, then shows the first howMany. Values outside 1 to 5 leave them all hidden.
     */
    public void showItems(int howMany)
    {
        for (int i = 0; i < itemCount; i++)
        {
            items[i].setVisible(false);
        }
        if (howMany > 0 && howMany < itemCount + 1)
        {
            for (int i = 0; i < howMany; i++)
            {
                items[i].setVisible(true);
            }
        }
    }

    /**
     * Must run before the other methods. Each full item sits over an empty one at the same spot,
     * with items 26 apart.
     */
    public void createItems(Scene scene1)
    {
        scene = new Entity();
        scene1.getLayer(4).attachChild(scene);

        for (int i = 0; i < itemCount; i++)
        {
            otherItems[i] = new Sprite(0 + i * 26, 0, LiveWallpaper.backgroundSprites.get(52));
            scene.attachChild(otherItems[i]);
            items[i] = new Sprite(0 + i * 26, 0, LiveWallpaper.backgroundSprites.get(53));
            scene.attachChild(items[i]);
        }
    }

    public void updatePosition()
    {
        if (!LiveWallpaper.landscape)
        {
            scene.setPosition(337, 75);
        }
        if (LiveWallpaper.landscape)
        {
            scene.setPosition(570, 211);
        }
    }

    public void decrement(int increment)
    {
        // Clamps at 0, so a happiness of 1 minus 2 gives 0.
        if (Settings.happiness - increment < 0)
        {
            Settings.happiness = 0;
        }
        else
        {
            Settings.happiness -= increment;
        }
        showItems(Settings.happiness);
    }

    public void increment(int increment)
    {
        // Clamps at 5 to match itemCount, so a happiness of 4 plus 3 gives 5.
        if (Settings.happiness + increment > 5)
        {
            Settings.happiness = 5;
        }
        else
        {
            Settings.happiness += increment;
        }
        showItems(Settings.happiness);
    }
}
