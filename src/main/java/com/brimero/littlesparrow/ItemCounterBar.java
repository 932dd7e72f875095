/*
 * Draws a row of five item icons that mirrors the static Settings.happiness, clamping each
 * increment or decrement to 0..5 before redrawing. createItems must run first: it builds the
 * container entity on scene layer 4 and, for each slot, an empty-slot sprite followed by a filled
 * sprite at the same spot. showItems hides every filled sprite and then reveals the first N of
 * them. refresh and updatePosition show, hide or place the whole container.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class ItemCounterBar
{
    private final int itemCount = 5;
    private Sprite[] items = new Sprite[itemCount];
    private Sprite[] emptyItems = new Sprite[itemCount];
    private Entity container;

    public void refresh()
    {
        container.setVisible(Settings.petMiiEnabled);
    }

    public void showItems(int howMany)
    {
        for (int i = 0; i < itemCount; i++)
        {
            items[i].setVisible(false);
        }
        // Counts outside 1..5 leave every filled sprite hidden, so 0 shows only the empty slots.
        if (howMany > 0 && howMany < itemCount + 1)
        {
            for (int i = 0; i < howMany; i++)
            {
                items[i].setVisible(true);
            }
        }
    }

    public void createItems(Scene scene)
    {
        container = new Entity();
        scene.getLayer(4).attachChild(container);

        for (int i = 0; i < itemCount; i++)
        {
            // Slots are 26 units apart, so slot 3 sits at x = 78; each empty sprite is attached
            // just before its filled one.
            emptyItems[i] = new Sprite(i * 26, 0, LiveWallpaper.backgroundSprites.get(52));
            container.attachChild(emptyItems[i]);
            items[i] = new Sprite(i * 26, 0, LiveWallpaper.backgroundSprites.get(53));
            container.attachChild(items[i]);
        }
    }

    public void updatePosition()
    {
        if (!LiveWallpaper.landscape)
        {
            container.setPosition(337, 75);
        }
        if (LiveWallpaper.landscape)
        {
            container.setPosition(570, 211);
        }
    }

    public void decrement(int amount)
    {
        // Clamped at the bottom: happiness 1 minus 3 gives 0, not -2; increment clamps at 5 the
        // same way.
        if (Settings.happiness - amount < 0)
        {
            Settings.happiness = 0;
        }
        else
        {
            Settings.happiness -= amount;
        }
        showItems(Settings.happiness);
    }

    public void increment(int amount)
    {
        if (Settings.happiness + amount > itemCount)
        {
            Settings.happiness = itemCount;
        }
        else
        {
            Settings.happiness += amount;
        }
        showItems(Settings.happiness);
    }
}
