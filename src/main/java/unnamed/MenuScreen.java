/*
 * Drives the menu drawn over the running game: a tab bar (screen 0) leading to status, equipment,
 * bag, gem upgrade, skill and quest-list screens, plus a shop (screen 11) that key 16 opens from
 * any menu screen. setScreen keeps a stack of screen ids and calls the matching enter handler;
 * refreshCurrent then runs the update handler for screenId, and paintScreen draws the game world
 * under a translucent layer before painting the screen on top of the stack. All state is static
 * and shared: the Inventory list model serves the equipment, bag, skill and shop screens, and
 * boolean flags open modal dialogs that take all input until dismissed. Touches are turned into
 * key presses by onPointerPressed, which uses the touch layer in nextScreen to pick a set from
 * hitAreas. cinitclone fills the defaults from the static initializer, and clears empties the
 * fields again.
 */
package unnamed;

import game.CMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen
{
  /**
   * Shared list model for the equipment, bag, skill and shop screens; each enter handler reloads
   * it with inventory.load and a list number (0 to 3 equipment, 4 to 7 bag tabs, 8 and 9 shop, 10
   * skills), so only one of these lists is loaded at a time.
   */
  public static Inventory inventory;
  /**
   * Screen whose update handler refreshCurrent runs; setScreen keeps it equal to
   * screenStack[stackTop].
   */
  public static int screenId;
  /**
   * Fifteen screen ids; setScreen either rewinds to an id already on it or pushes a new one.
   */
  private static int[] screenStack;
  /**
   * Index of the top entry, -1 before the first setScreen so the first push lands at index 0.
   */
  private static int stackTop;
  /**
   * Assigned only by loadPlayer when screen 0 is entered; the equipment, bag and shop code reads
   * this field, while other paths read GameCanvas.player directly.
   */
  public static PlayerActor player;
  /**
   * One sprite shared by all icons on all screens: placeIcon moves it and changes its frame, so a
   * caller must paint it with GameCanvas.paintPopup before placing the next icon.
   */
  public static PopupPanel iconSprite;
  /**
   * Set to CMIDlet.canvas by setScreen; onPointerPressed sends its key presses through it.
   */
  public static GameCanvas gameCanvas;
  /**
   * Selected tab on screen 0, from 0 to 5; tab k opens screen k + 1.
   */
  public static int tabIndex;
  public static int subIndex;
  public static Image panelImage;
  /**
   * One row per open quest: [0] is the title with a status suffix, [1] the description.
   */
  public static String[][] menuEntries;
  public static int scrollOffset;
  /**
   * Row within the visible window of up to four; the entry index is selectedIndex + scrollOffset.
   */
  public static int selectedIndex;
  private static String[] slotNames;
  /**
   * Five stat differences for the stats at indices 1, 3, 4, 5 and 6, between a candidate equipment
   * piece and the piece now in its slot; all zero when no candidate is previewed.
   */
  public static short[]   statBonus;
  /**
   * True while the equipment screen lists candidates for one slot instead of the three slots.
   */
  private static boolean  choosingPiece;
  /**
   * Equipped id read from stats[20], [21] or [24] when a slot is opened.
   */
  private static int      pendingSlot;
  public static boolean   showMessage;
  public static String    messageText;
  /**
   * Player's equipped items for the gem upgrade screen; null leaves that screen with nothing to
   * select.
   */
  public static Equipment[]  equipList;
  /**
   * Index into equipList, kept in range by the wrap-around in updateGemUpgrade.
   */
  public static int       listIndex;
  public static String     upgradeHeader;
  public static String     upgradeDetail;
  public static String     upgradeBonus;
  /**
   * True when the current piece's level attrs[4] equals its cap attrs[5]; confirming then only
   * opens the upgradeFull dialog.
   */
  public static boolean    upgradeMaxed;
  public static boolean    gemsShort;
  public static boolean    upgradeDone;
  public static String     upgradeDoneText;
  public static boolean    upgradeFull;
  public static String     upgradeFullText;
  public static boolean    diamondShort;
  public static String     diamondShortText;
  public static boolean    upgradeFailed;
  public static String     upgradeFailText;
  /**
   * Bag category 0 to 3; category n shows inventory list 4 + n.
   */
  private static int      bagTab;
  /**
   * Layer 9: the two-entry menu for an item on bag tab 0.
   */
  private static boolean  inItemMenu;
  private static int      itemMenuIndex;
  private static boolean  inSellMode;
  /**
   * Units to sell, kept between 1 and the selected stack's count while the count dialog is open.
   */
  private static int      sellCount;
  private static String   sellLabel;
  private static boolean  sellBlocked;
  private static String   sellBlockedText;
  private static boolean  skillUpDone;
  private static String   skillUpText;
  private static boolean  skillNoPoints;
  private static String   skillNoPointsText;
  private static boolean  skillMaxed;
  private static String   skillMaxedText;
  /**
   * Stored by setShopMode and returned by getShopMode; nothing else here reads it.
   */
  private static byte     shopMode;
  /**
   * Shop list: 0 shows list 8 and buys through addItem, 1 shows list 9 and buys through
   * addEquipment.
   */
  private static int      buyMode;
  private static boolean  inBuy;
  /**
   * Units to buy, at least 1 while the count dialog is open and 0 after it is cancelled or on
   * entering the shop.
   */
  private static int      buyCount;
  private static boolean  buyDone;
  public static boolean  buyNoMoney;
  private static String   buyDoneText;
  private static String   buyConfirmText;
  /**
   * GameCanvas.prevScreenId captured by enterShop and passed to GameCanvas.changeScreen when the
   * shop closes.
   */
  public static int		  savedScreen;
  // touch rectangles per screen: left, top, right, bottom, returned value
  private static short[][][] hitAreas;
  /**
   * Names the touch layer that is active, which is not always the top screen. The count dialog
   * uses 12 and the item menu uses 9, while the screen under them stays the same.
   * onPointerPressed uses this value to pick the set in hitAreas, so every place that opens or
   * closes an overlay must update it.
   */
  public static int       nextScreen;
  
  /**
   * Draws a scroll thumb inside the rectangle of layout item itemId in section sectionId, only
   * when the list is longer than its window. The thumb height is visible/total of the track and
   * its top moves with position, the selected index from 0 to total − 1. With a track 60 high and
   * 4 of 10 rows visible, the thumb is 24 high; position 0 puts it at the top and position 9 at y
   * + 9*36/9 = y + 36, flush with the bottom.
   */
  public static final void drawProgressBar(Graphics graphics, int sectionId, int itemId, int total, int visible, int position, int color)
  {
    if (total > visible)
    {
      short[] rect = Initializer.getItemRect(sectionId, itemId);
      // Layout rectangles are in layout coordinates; subtracting Initializer.originX and originY
      // gives screen coordinates, as the other drawing methods here do.
      int x = rect[0] - Initializer.originX;
      int y = rect[1] - Initializer.originY;
      int width = rect[2];
      int height = rect[3];
      int barHeight;
      int barY;
      if (total <= visible)
      {
        barHeight = height;
        barY = y;
      }
      else
      {
        barHeight = visible * height / total;
        barY = y + position * (height - barHeight) / (total - 1);
      }
      // The clip is left narrowed to the thumb, so later drawing that needs the whole screen has
      // to reset it, as paintListPage and paintSkill do.
      graphics.setClip(x, barY, width, barHeight);
      graphics.setColor(color);
      graphics.fillRect(x, barY, width, barHeight);
    }
  }
  
  /**
   * Fills statBonus with the change one equipment piece would make if equipped. A null argument
   * zeroes all five entries, which the equipment screen uses when it leaves the candidate list.
   * Otherwise the piece type selects the player stat holding the equipped id: type 0 reads
   * stats[20], type 1 stats[21], type 4 stats[24].
   */
  public static final void applyStatBonus(Equipment equipment)
  {
    int i;
    if (equipment == null)
    {
      for (i = 0; i < statBonus.length; i++) statBonus[i] = 0;
      return;
    }
    short[] newStats = equipment.getStats();
    short[] oldStats = null;
    int slot = -1;
    switch (equipment.getType())
    {
    case 0: 
      slot = 20;
      break;
    case 1: 
      slot = 21;
      break;
    case 4: 
      slot = 24;
    }
    // A negative id means the slot is empty, so oldStats stays null and the candidate's full
    // values count as the gain. Equipped pieces are looked up by their id as a string key in
    // itemsById; an id with no entry is handled the same way after a console message.
    if (player.stats[slot] >= 0)
    {
      Equipment current = (Equipment)player.itemsById.get(String.valueOf(player.stats[slot]));
      if (current != null) oldStats = current.getStats(); else
        System.out.println("------------------Vũ khí trước mặt là vô ích");
    }
    // Candidate stat indices 1, 3, 4, 5 and 6 land in statBonus 0 to 4. Example: a candidate
    // stats[1] of 30 against an equipped 18 stores 12, which paintEquipPage shows in green.
    statBonus[0] = ((short)(newStats[1] - (oldStats != null ? oldStats[1] : 0)));
    statBonus[1] = ((short)(newStats[3] - (oldStats != null ? oldStats[3] : 0)));
    statBonus[2] = ((short)(newStats[4] - (oldStats != null ? oldStats[4] : 0)));
    statBonus[3] = ((short)(newStats[5] - (oldStats != null ? oldStats[5] : 0)));
    statBonus[4] = ((short)(newStats[6] - (oldStats != null ? oldStats[6] : 0)));
  }

  /**
   * Centres the shared icon sprite on a layout item and shows frame spriteFrameId; a frame of -1
   * returns without moving or changing it. The sprite is built on the first call from
   * GameAssets.sprites at the current spriteIndex, and later calls only move it and set its frame,
   * so its sheet is the one chosen at creation.
   */
  public static final void placeIcon(int sectionId, int itemId, int spriteFrameId)
  {
    if (spriteFrameId == -1) return;
    short[] rect = Initializer.getItemRect(sectionId, itemId);
    int x = rect[0] + (rect[2] / 2) - Initializer.originX;
    int y = rect[1] + (rect[3] / 2) - Initializer.originY;
    short spriteIndex = GameAssets.spriteIndex;
    if (iconSprite == null)
    {
      iconSprite = new PopupPanel(GameAssets.sprites[spriteIndex], x, y, spriteFrameId);
      AnimationLoader.load(GameAssets.spritePack);
    }
    iconSprite.posX = x;
    iconSprite.posY = y;
    iconSprite.setFrame(spriteFrameId);
  }

  /**
   * Per-tick entry point: runs the input handling of the current screen.
   */
  public static final void refreshCurrent() {
    updateScreen(screenId);
  }

  /**
   * Paints one menu frame: clears to colour 0, draws the game world, then resets the clip to the
   * 240x320 screen so the translucent rectangle covers all of it whatever clip the world drawing
   * left. The screen painted last is the top of the stack, which setScreen keeps equal to
   * screenId.
   */
  public static final void paintScreen(Graphics graphics)
  {
    GameCanvas.fillScreen(graphics, 0);
    AnimationLoader.load(GameAssets.spritePack);
    GameCanvas.paintWorld(graphics);
    graphics.setClip(0, 0, 240, 320);
    GraphicsUtil.fillTranslucentRect(graphics, 0, 0, 240, 320, 1610612736);
    graphics.setFont(FontMetrics.font);
    paintScreenState(graphics, screenStack[stackTop]);
  }

  /**
   * Makes screen the current menu screen. The stack is searched from the bottom; if the id is
   * already there, the entries above it are dropped, otherwise it is pushed. Starting from [0, 2],
   * setScreen(0) leaves [0] and setScreen(3) then gives [0, 3]. The enter handler runs in both
   * cases, so going back to a screen reruns its setup just like opening it, and nextScreen is set
   * to the screen itself, closing any overlay layer.
   */
  public static final void setScreen(int screen)
  {
    gameCanvas = CMIDlet.canvas;
    nextScreen = screen;
    boolean found = false;
    int i = 0;
    // go back to the screen if it is already on the stack, else push it
    while (i <= stackTop)
    {
      if (screenStack[i] == screen)
      {
        found = true;
        stackTop = i;
        screenId = screenStack[stackTop];
        break;
      }
      i++;
    }
    if (!found)
    {
      screenId = screen;
      stackTop++;
      screenStack[stackTop] = screenId;
    }
    enterScreen(screenId);
  }

  /**
   * Runs the setup for a screen being entered; screen 1 and ids without a case need none. Screen 0
   * reloads player from GameCanvas.
   */
  private static void enterScreen(int screen)
  {
    switch (screen)
    {
    case 0: 
      loadPlayer();
      break;
    case 11: 
      enterShop();
      break;
    case 2:
      enterEquip();
      break;
    case 5: 
      enterSkill();
      break;
    case 3:
      enterBag();
      break;
    case 6:
      initList();
      break;
    case 4: 
      enterGemUpgrade();
      break;
    case 1: 
    }
  }

  private static void updateScreen(int screen)
  {
    // Key 16 opens the shop in mode 0 from any menu screen. The input is cleared and the method
    // returns before the current screen's own handler can run.
    if (InputState.isPressed(16))
    {
      setShopMode((byte) 0);
      setScreen(11);
      InputState.clear();
      return;
    }
    // The status screen 1 only listens for key 8192; ids without a case ignore input apart from
    // key 16.
    switch (screen)
    {
    case 0: 
      updateTabs();
      break;
    case 6: 
      updateList();
      break;
    case 1: 
      updateBackKey();
      break;
    case 4: 
      updateGemUpgrade();
      break;
    case 11: 
      updateShop();
      break;
    case 2:
      updateEquip();
      break;
    case 5:
      updateSkill();
      break;
    case 3: 
      updateBag();
    }
  }

  /**
   * Screens without a case draw nothing over the dimmed world.
   */
  private static void paintScreenState(Graphics graphics, int screenId)
  {
    switch (screenId)
    {
    case 0: 
      paintTabsPage(graphics);
      break;
    case 1: 
      paintStatusPage(graphics);
      break;
    case 2: 
      paintEquipPage(graphics);
      break;
    case 11: 
      paintShop(graphics);
      break;
    case 3: 
      paintBag(graphics);
      break;
    case 5: 
      paintSkill(graphics);
      break;
    case 4: 
      paintGemUpgrade(graphics);
      break;
    case 6: 
      paintListPage(graphics);
    }
  }

  /**
   * Draws the items of a layout section in index order, so later items are drawn over earlier
   * ones.
   */
  public static final void paintSection(Graphics graphics, int sectionId) {
    for (int i = 0; i < Initializer.sections[sectionId].length; i++)
      Initializer.drawItem(graphics, sectionId, i);
  }

  private static void loadPlayer() {
    player = GameCanvas.player;
  }

  /**
   * Keys 4 and 8 move between the six tabs, wrapping from 0 to 5 and back. Key 20480 opens screen
   * tabIndex + 1, so tabs 0 to 5 open screens 1 to 6, and key 8192 leaves the menu through
   * GameCanvas.changeScreen(4).
   */
  private static void updateTabs() {
    if (InputState.isPressed(4)) {
      if (tabIndex > 0) tabIndex -= 1; else
        tabIndex = 5;
    }
    if (InputState.isPressed(8)) {
      if (tabIndex < 5) tabIndex += 1; else
        tabIndex = 0;
    }
    if (InputState.isPressed(20480)) {
      setScreen(tabIndex + 1);
      subIndex = 0;
    }
    if (InputState.isPressed(8192)) {
      subIndex = 0;
      GameCanvas.changeScreen(4);
    }
  }

  private static void paintTabsPage(Graphics graphics)
  {
    // Item 2 + tabIndex is the highlight for the selected tab, drawn between the background item 1
    // and item 8.
    Initializer.drawItem(graphics, 0, 1);
    Initializer.drawItemOffset(graphics, 0, 2 + tabIndex, new short[] { 0, 0 });
    Initializer.drawItem(graphics, 0, 8);
    // Anchors 40 and 36 are the MIDP BOTTOM|RIGHT and BOTTOM|LEFT values, placing the two labels
    // in the bottom corners.
    GraphicsUtil.drawOutlinedText(graphics, "Quay lại", 238, 315, 40, 15073327, 16777215);
    GraphicsUtil.drawOutlinedText(graphics, "Xác nhận", 2, 315, 36, 15073327, 16777215);
  }

  private static void updateBackKey() {
    if (InputState.isPressed(8192)) setScreen(0);
  }

  /**
   * Screen 1: writes values from player.stats into fixed items of section 1, some as pairs joined
   * by a slash, and picks section 14 or 15 by whether stats[37] is 0.
   */
  private static void paintStatusPage(Graphics graphics)
  {
    paintSection(graphics, 1);
    Initializer.drawText(graphics, GameCanvas.player.stats[5] + "", 1, 19, 0, 240895, -1, 19);
    Initializer.drawText(graphics, GameCanvas.player.stats[4] + "", 1, 20, 0, 240895, -1, 20);
    Initializer.drawText(graphics, GameCanvas.player.stats[6] + "%", 1, 25, 0, 240895, -1, 25);
    Initializer.drawText(graphics, GameCanvas.player.stats[2] + "/" + GameCanvas.player.stats[3], 1, 21, 0, 240895, -1, 21);
    Initializer.drawText(graphics, GameCanvas.player.stats[0] + "/" + GameCanvas.player.stats[1], 1, 22, 0, 240895, -1, 22);
    Initializer.drawText(graphics, GameCanvas.player.stats[35] + "/" + GameCanvas.player.stats[11], 1, 23, 0, 240895, -1, 23);
    Initializer.drawText(graphics, GameCanvas.player.stats[19] + "", 1, 24, 0, 240895, -1, -1);
    Initializer.drawText(graphics, GameCanvas.player.stats[14] + "", 1, 18, 0, 240895, -1, -1);
    if (GameCanvas.player.stats[37] == 0) paintSection(graphics, 14); else paintSection(graphics, 15);
    // Loaded on first use and kept for later frames and for paintListPage.
    if (panelImage == null) panelImage = GraphicsUtil.loadImage("P_M");
    graphics.drawImage(panelImage, 30, 265, 36);
  }

  /**
   * Builds menuEntries from the ids returned by Stage.getOpenQuests; a quest with status 99 gets
   * one suffix, any other status the other. The window then goes back to the first entry and text
   * selection restarts at 0.
   */
  private static void initList() {
    int[] questIds = Stage.getOpenQuests();
    menuEntries = new String[questIds.length][2];
    for (int i = 0; i < questIds.length; i++) {
      menuEntries[i][0] = QuestData.quests[questIds[i]].title;
      if (QuestData.quests[questIds[i]].status == 99) {
        menuEntries[i][0] += "(Chưa đề giao)";
      } else {
        menuEntries[i][0] += "(Chưa hoàn thành)";
      }
      menuEntries[i][1] = QuestData.quests[questIds[i]].description;
    }
    scrollOffset = 0;
    selectedIndex = 0;
    // Initializer.textCacheId is set to -1 here, as elsewhere in this class, just before the text
    // to be drawn changes.
    Initializer.textCacheId = -1;
    Initializer.selectText(0);
  }

  /**
   * Up and down move the highlight inside a window of up to four rows, and scroll the window once
   * the highlight reaches its edge. With 6 entries, down from row 3 raises scrollOffset to at most
   * 2 (6 − 4); with 3 entries the window has 3 rows and scrollOffset stays 0, because length − 4
   * is negative.
   */
  private static void updateList()
  {
    if (InputState.isPressed(8192))
    {
      setScreen(0);
      return;
    }
    if (InputState.isPressed(1))
    {
      if (selectedIndex > 0) selectedIndex--; else
        if (scrollOffset > 0) scrollOffset--;
      // The text selection gets the absolute entry index, not the row.
      Initializer.selectText(selectedIndex + scrollOffset);
      return;
    }
    if (InputState.isPressed(2))
    {
      int visible = Math.min(4, menuEntries.length);
      if (selectedIndex < visible - 1) selectedIndex += 1; else
        if (scrollOffset < menuEntries.length - 4) scrollOffset += 1;
      Initializer.selectText(selectedIndex + scrollOffset);
    }
  }

  /**
   * Row j of the window shows entry scrollOffset + j, and the highlight item is 14 +
   * selectedIndex. The description is drawn only when the selected index is inside the list, which
   * skips it for an empty list.
   */
  private static void paintListPage(Graphics graphics) {
    paintSection(graphics, 6);
    if (menuEntries.length > 0) Initializer.drawItemOffset(graphics, 6, 14 + selectedIndex, null);
    graphics.drawImage(GameCanvas.arrowImageUp, 187, 75, 20);
    graphics.drawImage(GameCanvas.arrowImageDown, 187, 162, 20);
    int visible = Math.min(4, menuEntries.length);
    for (int j = 0; j < visible; j++)
    {
      short[] rect = Initializer.getItemRect(6, 18 + j);
      Rect textRect = new Rect(rect[0] - Initializer.originX, rect[1] - Initializer.originY, rect[2], rect[3]);
      Initializer.drawTextInRect(graphics, menuEntries[(scrollOffset + j)][0], textRect, 240895, -1, j + scrollOffset);
    }
    if (selectedIndex + scrollOffset < menuEntries.length) Initializer.drawText(graphics, menuEntries[(selectedIndex + scrollOffset)][1], 6, 12, Initializer.getAnchor(6, 12), 240895, -1, selectedIndex + scrollOffset);
    if (panelImage == null) panelImage = GraphicsUtil.loadImage("P_M");
    // The clip is reset so that the panel image is drawn in full whatever clip the drawing above
    // set.
    graphics.setClip(0, 0, 240, 320);
    graphics.drawImage(panelImage, 30, 265, 36);
  }

  /**
   * Opens on the three-slot view (list 0) with no stat preview.
   */
  private static void enterEquip() {
    choosingPiece = false;
    applyStatBonus(null);
    inventory.load(0, true);
  }

  /**
   * Equipment screen. While showMessage is up, any key closes it and nothing else runs. In
   * candidate mode the preview is recomputed whenever handleInput reports a change; key 8192
   * returns to the slot view, and key 20480 either closes the list (row 0) or tries player.equip,
   * showing showMessage and staying in the list when that returns false.
   */
  private static void updateEquip()
  {
    if (showMessage)
    {
      if (InputState.anyKeyPressed()) showMessage = false;
      return;
    }
    boolean changed = inventory.handleInput();
    Equipment selected = inventory.getSelected();
    if ((changed) && (choosingPiece)) applyStatBonus(selected);
    if (choosingPiece)
    {
      if (InputState.isPressed(8192))
      {
        choosingPiece = false;
        applyStatBonus(null);
        inventory.load(0, false);
      }
      if (InputState.isPressed(20480))
      {
        // Row 0 is drawn as the return entry by paintEquipPage, so confirming it closes the list
        // without equipping anything.
        if ((inventory.getSelectedIndex() != 0) && (!player.equip(selected)))
        {
          showMessage = true;
          return;
        }
        choosingPiece = false;
        applyStatBonus(null);
        inventory.load(0, false);
      }
      return;
    }
    if (InputState.isPressed(8192))
    {
      // Back goes to game screen 16 when the menu was opened from game screen 15, 16 or 18, and to
      // the tab bar otherwise; the gem upgrade and skill screens use the same test.
      if ((GameCanvas.prevScreenId == 15) || (GameCanvas.prevScreenId == 16) || (GameCanvas.prevScreenId == 18))
        GameCanvas.changeScreen(16); else
        setScreen(0);
    }
    else if (InputState.isPressed(20480))
    {
      choosingPiece = true;
      // Slot rows 0, 1 and 2 open candidate lists 1, 2 and 3 and note the id equipped there, from
      // the same stats[20], [21] and [24] that applyStatBonus reads.
      switch (inventory.getSelectedIndex())
      {
      case 0:
        inventory.load(1, true);
        pendingSlot = player.stats[20];
        break;
      case 1:
        inventory.load(2, true);
        pendingSlot = player.stats[21];
        break;
      case 2:
        inventory.load(3, true);
        pendingSlot = player.stats[24];
      }
    }
  }

  /**
   * For each bonus the shown value is the player's stat plus the preview difference, green when
   * the difference is positive, red when negative and the normal text colour at zero. Example:
   * stats[1] of 40 with a bonus of −5 shows 35 in red. The fifth entry, stats[6], gets a percent
   * sign and items 38 and 39; the others go to items 16 − i and 36 − i.
   */
  private static void paintEquipPage(Graphics graphics)
  {
    paintSection(graphics, 2);
    int i;
    for (i = 0; i < statBonus.length; i++)
    {
      int statIndex = 0;
      switch (i)
      {
      case 0: 
        statIndex = 1;
        break;
      case 1: 
        statIndex = 3;
        break;
      case 2: 
        statIndex = 4;
        break;
      case 3: 
        statIndex = 5;
        break;
      case 4: 
        statIndex = 6;
      }
      int anchor = 0;
      String label = " ";
      int color;
      if (statBonus[i] > 0)
      {
        color = 65280;
        label = "Thăng cấp";
      }
      else if (statBonus[i] < 0)
      {
        color = 16711680;
        label = "Hàng";
      }
      else
      {
        color = 240895;
      }
      if (i == 4)
      {
        Initializer.drawText(graphics, GameCanvas.player.stats[statIndex] + statBonus[i] + "%", 2, 38, anchor, color, -1, 16 - i);
        Initializer.drawText(graphics, label, 2, 39, anchor, color, -1, 36 - i);
      }
      else
      {
        Initializer.drawText(graphics, GameCanvas.player.stats[statIndex] + statBonus[i] + "", 2, 16 - i, anchor, color, -1, 16 - i);
        Initializer.drawText(graphics, label, 2, 36 - i, anchor, color, -1, 36 - i);
      }
    }
    // Candidate mode shows one row per visible entry, with absolute index 0 as the return entry;
    // the slot view uses three layout items per row (slot name at 22 + 3i, icon at 23 + 3i, piece
    // name at 24 + 3i).
    if (choosingPiece)
    {
      int rows = Math.min(inventory.getVisibleRows(), inventory.getCount());
      Initializer.drawItemOffset(graphics, 2, 19 + inventory.cursorRow, null);
      for (i = 0; i < rows; i++)
        if (i + inventory.scrollTop == 0)
        {
          Initializer.drawText(graphics, pendingSlot < 0 ? "Quay lại" : "Quay lại", 2, 19, 0, 240895, -1, 19);
        }
        else
        {
          Equipment equipment = inventory.getItem(i + inventory.scrollTop);
          Initializer.drawText(graphics, "Trang bị" + equipment.getName(), 2, 19 + i, 0, 240895, -1, 19);
        }
    }
    else
    {
      Initializer.drawItemOffset(graphics, 2, 19 + inventory.cursorRow, null);
      for (i = 0; i < inventory.getVisibleRows(); i++)
      {
        Initializer.drawText(graphics, slotNames[(i + inventory.scrollTop)], 2, 22 + i * 3, 0, 240895, -1, 22);
        Equipment equipment;
        if ((equipment = inventory.getItem(i + inventory.scrollTop)) != null)
        {
          Initializer.drawText(graphics, equipment.getName(), 2, 24 + i * 3, 0, 240895, -1, 24);
          // The shared icon sprite is placed and painted at once for each row, since the next row
          // moves it.
          placeIcon(2, 23 + i * 3, equipment.getIcon());
          GameCanvas.paintPopup(graphics, iconSprite);
        }
        else
        {
          Initializer.drawText(graphics, "Chưa trang bị", 2, 24 + i * 3, 0, 240895, -1, 24);
        }
      }
    }
    // Arrows and the scroll thumb appear only when the list has entries.
    if (inventory.getCount() > 0)
    {
      graphics.drawImage(GameCanvas.arrowImageUp, 188, 126, 20);
      graphics.drawImage(GameCanvas.arrowImageDown, 188, 197, 20);
      drawProgressBar(graphics, 2, 31, inventory.getCount(), inventory.getVisibleRows(), inventory.getSelectedIndex(), 16711680);
    }
    if (inventory.getSelected() != null) Initializer.drawText(graphics, inventory.getSelected().getDescription(), 2, 18, 17, 240895, -1, 19 + inventory.getSelectedIndex());
    if (showMessage) GraphicsUtil.drawDialog(graphics, messageText, null, null, 240895, 0);
  }

  /**
   * Takes the equipped items from the player; with none it returns at once and keeps the previous
   * listIndex. Otherwise it starts on the first piece and builds its texts.
   */
  private static void enterGemUpgrade() {
    equipList = GameCanvas.player.getEquippedItems();
    if (equipList == null) return;
    listIndex = 0;
    upgradeMaxed = false;
    gemsShort = false;
    refreshUpgradeText();
  }

  /**
   * Gem upgrade screen. The four dialogs are checked in the order upgradeDone, diamondShort,
   * upgradeFull, upgradeFailed, and the first one set takes the whole tick: upgradeDone closes on
   * any key and rebuilds the texts for the new level, the others close only on key 8192.
   */
  private static void updateGemUpgrade()
  {
    if (upgradeDone)
    {
      if (InputState.anyKeyPressed())
      {
        refreshUpgradeText();
        upgradeDone = false;
      }
      return;
    }
    if (diamondShort)
    {
      if (InputState.isPressed(8192)) diamondShort = false;
      return;
    }
    if (upgradeFull)
    {
      if (InputState.isPressed(8192)) upgradeFull = false;
      return;
    }
    if (upgradeFailed)
    {
      // Closing the failure dialog adds getRemovalStats to the player stats element by element,
      // sets the slot id to -1 and goes back to the tab bar. Position 0, 1 or 2 of equipList is
      // taken as the slot in stats[20], [21] or [24].
      if (InputState.isPressed(8192))
      {
        refreshUpgradeText();
        short[] lostStats = equipList[listIndex].getRemovalStats();
        for (int k = 0; k < lostStats.length; k++) GameCanvas.player.stats[k] += lostStats[k];
        upgradeFailed = false;
        if (listIndex == 0) GameCanvas.player.stats[20] = -1; else
          if (listIndex == 1) GameCanvas.player.stats[21] = -1; else
          if (listIndex == 2) GameCanvas.player.stats[24] = -1;
        setScreen(0);
      }
      return;
    }
    if (InputState.isPressed(8192))
    {
      if ((GameCanvas.prevScreenId == 15) || (GameCanvas.prevScreenId == 16) || (GameCanvas.prevScreenId == 18))
        GameCanvas.changeScreen(16); else
        setScreen(0);
    }
    // With no equipped items only the back key above has any effect.
    if (equipList == null) return;
    if (InputState.isPressed(20480))
    {
      if (upgradeMaxed)
      {
        upgradeFull = true;
        return;
      }
      // gemsShort is set by refreshUpgradeText when the gems needed are more than the gems owned.
      // In that case the press opens the diamondShort dialog and nothing is rolled or consumed.
      if (gemsShort)
      {
        diamondShort = true;
        return;
      }
      // The roll passes when it does not exceed successRate for the next level: with a rate of 60,
      // a roll of 60 passes and 61 fails.
      int roll = GraphicsUtil.random(1, 100);
      int nextLevel = equipList[listIndex].attrs[4] + 1;
      if (roll <= Equipment.successRate(nextLevel))
      {
        // levelUp raises the piece and returns the stat gains, which are added to the player
        // element by element.
        short[] gainedStats = equipList[listIndex].levelUp();
        for (int m = 0; m < gainedStats.length; m++) GameCanvas.player.stats[m] += gainedStats[m];
        // gem item ids are the equipment id with 0x1000 set
        GameCanvas.player.consumeItem(0x1000 | equipList[listIndex].getId(), equipList[listIndex].gemsNeeded(nextLevel));
        upgradeDone = true;
      }
      else
      {
        // A failed attempt uses up the same number of gems as a success.
        GameCanvas.player.consumeItem(0x1000 | equipList[listIndex].getId(), equipList[listIndex].gemsNeeded(nextLevel));
        upgradeFailed = true;
      }
    }
    else
    {
      // Left and right need at least two pieces; they cycle through equipList with wrap-around and
      // rebuild the texts for the new piece.
      if (equipList.length < 2) return;
      if (InputState.isPressed(4))
      {
        listIndex -= 1;
        if (listIndex < 0) listIndex = (equipList.length - 1);
        refreshUpgradeText();
      }
      else if (InputState.isPressed(8))
      {
        listIndex += 1;
        if (listIndex >= equipList.length) listIndex = 0;
        refreshUpgradeText();
      }
    }
  }

  /**
   * Draws the selected piece's icon between two arrows, the header, the wrapped detail text in the
   * rectangle of item 19 and the bonus line, then any dialog that is open.
   */
  private static void paintGemUpgrade(Graphics graphics)
  {
    paintSection(graphics, 4);
    if (equipList == null) return;
    if (equipList[listIndex] == null) return;
    AnimationLoader.load(GameAssets.spritePack);
    placeIcon(4, 14, equipList[listIndex].getIcon());
    graphics.drawImage(GameCanvas.arrowImageMirror, 90, 75, 20);
    GameCanvas.paintPopup(graphics, iconSprite);
    graphics.drawImage(GameCanvas.arrowImage, 141, 75, 20);
    Initializer.drawText(graphics, upgradeHeader, 4, 13, 17, 240895, -1, 13);
    short[] rect = Initializer.getItemRect(4, 19);
    TextBox.drawWrapped(graphics, upgradeDetail, 0, rect[0] - Initializer.originX, rect[1] - Initializer.originY, rect[2], rect[3], 17, 240895, -1);
    Initializer.drawText(graphics, upgradeBonus, 4, 15, 17, 240895, -1, 15);
    if (upgradeDone) GraphicsUtil.drawDialog(graphics, upgradeDoneText, null, null, 240895, 0);
    if (diamondShort) GraphicsUtil.drawDialog(graphics, diamondShortText, null, "Quay lại", 240895, 0);
    if (upgradeFull) GraphicsUtil.drawDialog(graphics, upgradeFullText, null, null, 240895, 0);
    if (upgradeFailed) GraphicsUtil.drawDialog(graphics, upgradeFailText, null, "Quay lại", 240895, 0);
  }

  /**
   * Rebuilds the three texts for equipList[listIndex] and sets upgradeMaxed and gemsShort. A piece
   * whose level attrs[4] has reached its cap attrs[5] gets the full message, a blank bonus and
   * upgradeMaxed, and gemsShort keeps its old value. Otherwise the gem name follows the piece type
   * (0, 1, any other), and the detail lists gems owned, gems needed for the next level and the
   * success rate.
   */
  public static final void refreshUpgradeText()
  {
    if (equipList == null) return;
    Initializer.textCacheId = -1;
    Equipment current = equipList[listIndex];
    upgradeHeader = (current.getName() + current.attrs[4] + "Cấp");
    if (current.attrs[4] == current.attrs[5])
    {
      upgradeDetail = "Lỗ trang bị đã đầy!";
      upgradeBonus = " ";
      upgradeMaxed = true;
      return;
    }
    int nextLevel = current.attrs[4] + 1;
    int type;
    String gemName = (type = current.getType()) == 0 ? "Sức Mạnh Chi Thạch" : type == 1 ? "Phòng Ngự Chi Thạch" : "Tất sát chi thạch";
    int needed = current.gemsNeeded(nextLevel);
    int owned = GameCanvas.player.countGems(current);
    if (needed > owned) gemsShort = true; else
      gemsShort = false;
    upgradeDetail = ("Có" + gemName + owned + "1&" + "Thăng cấp cần" + needed + "1&" + "xác xuất thành công:" + Equipment.successRate(nextLevel) + "%");
    // The bonus comes from a preview: values and attrs are copied into a new Equipment that is
    // levelled up, so the real piece is unchanged. If values[4] goes from 50 to 58, a type 0 piece
    // shows +8; type 1 uses values[5] and other types values[6] with a percent sign.
    Equipment preview = new Equipment();
    System.arraycopy(current.values, 0, preview.values, 0, current.values.length);
    System.arraycopy(current.attrs, 0, preview.attrs, 0, current.attrs.length);
    preview.levelUp();
    int attackGain = preview.values[4] - current.values[4];
    int defenseGain = preview.values[5] - current.values[5];
    int critGain = preview.values[6] - current.values[6];
    if (type == 0) upgradeBonus = ("Công kích +" + attackGain); else
    if (type == 1) upgradeBonus = ("Phòng ngự +" + defenseGain); else
      upgradeBonus = ("Bạo kích +" + critGain + "%");
    upgradeMaxed = false;
  }

  /**
   * Opens on tab 0 (list 4) with no item menu or count dialog.
   */
  private static void enterBag() {
    inSellMode = false;
    inItemMenu = false;
    bagTab = 0;
    inventory.load(4, true);
  }

  /**
   * Bag screen, handled as layers. The sellBlocked dialog closes on any key. The count dialog
   * (inSellMode) moves sellCount between 1 and the selected stack's count with wrap-around: at 1,
   * left jumps to the full count, and at the full count right goes back to 1.
   */
  private static void updateBag()
  {
    if (sellBlocked)
    {
      if (InputState.anyKeyPressed()) sellBlocked = false;
      return;
    }
    if (inSellMode)
    {
      if (InputState.isPressed(4))
      {
        if (sellCount > 1) sellCount--; else
          sellCount = inventory.getSelected().getCount();
        return;
      }
      if (InputState.isPressed(8))
      {
        if (sellCount < inventory.getSelected().getCount()) sellCount += 1; else
          sellCount = 1;
        return;
      }
      if (InputState.isPressed(20480))
      {
        // Tab 1 takes units off through removeItems; tab 0 and the other tabs through
        // removeEquipment.
        switch (bagTab)
        {
        case 1: 
          player.removeItems(inventory.getSelected(), sellCount);
          break;
        case 0:
        default:
          player.removeEquipment(inventory.getSelected(), sellCount); }
        int kind;
        // Selling pays half the price per unit, and kinds 12, 13 and 14 are first cut to a tenth
        // of the price. With a price of 250 and 3 units, that is 375, or 3*25/2 = 37 for those
        // kinds. The division is integer, so the remainder is lost. paintBag shows the same
        // formula and must stay in step.
        if ((kind = inventory.getSelected().attrs[1]) == 12 || kind == 13 || kind == 14)
        {
          player.addGold(sellCount * (inventory.getSelected().getPrice() / 10) / 2);
        }
        else
        {
          player.addGold(sellCount * inventory.getSelected().getPrice() / 2);
        }
        inSellMode = false;
        // Setting nextScreen back to 3 closes the count dialog for touch input too, and refresh
        // rebuilds the list after the stack shrank.
        nextScreen = 3;
        inventory.refresh();
      }
      else if (InputState.isPressed(8192))
      {
        inSellMode = false;
        nextScreen = 3;
      }
      return;
    }
    if (inItemMenu)
    {
      // The item menu has two entries, so up and down both toggle; entry 0 uses the item, entry 1
      // opens the count dialog for selling.
      if ((InputState.isPressed(1)) || (InputState.isPressed(2))) itemMenuIndex = (itemMenuIndex == 0 ? 1 : 0);
      if (InputState.isPressed(20480))
        switch (itemMenuIndex)
        {
        case 0: 
          inItemMenu = false;
          GameCanvas.player.useItem(inventory.getSelected());
          inventory.refresh();
          nextScreen = 3;
          break;
        case 1: 
          inItemMenu = false;
          inSellMode = true;
          nextScreen = 12;
          sellCount = 1;
        }
      if (InputState.isPressed(8192))
      {
        inItemMenu = false;
        nextScreen = 3;
      }
      return;
    }
    // Normal view: the list handles its own keys, and left or right changes the tab with
    // wrap-around over 0 to 3; a changed tab reloads list 4 + bagTab.
    inventory.handleInput();
    int previous = bagTab;
    if (InputState.isPressed(4))
    {
      if (bagTab > 0) bagTab -= 1; else
        bagTab = 3;
    }
    if (InputState.isPressed(8))
    {
      if (bagTab < 3) bagTab += 1; else
        bagTab = 0;
    }
    if (previous != bagTab)
    {
      Initializer.textCacheId = -1;
      switch (bagTab)
      {
      case 0: 
        inventory.load(4, true);
        break;
      case 1: 
        inventory.load(5, true);
        break;
      case 2: 
        inventory.load(6, true);
        break;
      case 3: 
        inventory.load(7, true);
      }
    }
    if (InputState.isPressed(20480))
    {
      // Confirming on an empty list does nothing.
      if (inventory.getCount() <= 0) return;
      Equipment selected = inventory.getSelected();
      // Tab 0 opens the item menu; tabs 1 to 3 open the count dialog directly when the price is
      // above 0 and otherwise show sellBlocked.
      switch (bagTab)
      {
      case 0: 
        inItemMenu = true;
        itemMenuIndex = 0;
        nextScreen = 9;
        break;
      case 1: 
      case 2: 
      case 3: 
        if (selected.getPrice() > 0)
        {
        	inSellMode = true;
        	nextScreen = 12;
        	sellCount = 1;
        } 
        else 
        {
          sellBlocked = true;
          return;
        }
        break;
      }
    }
    if (InputState.isPressed(8192)) setScreen(0);
  }

  private static void paintBag(Graphics graphics)
  {
    int tabItem = 5 + bagTab;
    // show the active category tab highlighted while the section is painted
    Initializer.setImage(3, tabItem, Initializer.getSelectedImage(3, tabItem));
    Initializer.setOverlay(3, tabItem, Initializer.getSelectedOverlay(3, tabItem));
    paintSection(graphics, 3);
    // The images are reset only after paintSection, so the highlight follows bagTab on the
    // next frame.
    Initializer.setImage(3, tabItem, (short)-1);
    Initializer.setOverlay(3, tabItem, (short)-1);
    // Rows use three layout items each: icon at 29 + 3k, name at 30 + 3k, count at 31 + 3k.
    int rows = Math.min(inventory.getCount(), inventory.getVisibleRows());
    Initializer.drawItemOffset(graphics, 3, 25 + inventory.cursorRow, null);
    for (int k = 0; k < rows; k++)
    {
      Equipment equipment = inventory.getItem(k + inventory.scrollTop);
      Initializer.drawText(graphics, equipment.getName(), 3, 30 + k * 3, 0, 240895, -1, 30);
      Initializer.drawText(graphics, equipment.getCount() + "", 3, 31 + k * 3, 0, 240895, -1, 31);
      placeIcon(3, 29 + k * 3, equipment.getIcon());
      GameCanvas.paintPopup(graphics, iconSprite);
    }
    if (inventory.getSelected() != null) Initializer.drawText(graphics, inventory.getSelected().getDescription(), 3, 21, 17, 240895, -1, inventory.getSelectedIndex());
    if (inventory.getCount() > 0)
    {
      graphics.drawImage(GameCanvas.arrowImageUp, 187, 107, 20);
      graphics.drawImage(GameCanvas.arrowImageDown, 187, 196, 20);
      drawProgressBar(graphics, 3, 42, inventory.getCount(), inventory.getVisibleRows(), inventory.getSelectedIndex(), 16711680);
    }
    // The item menu row is highlighted with the same set, paint, reset steps as the category tab.
    if (inItemMenu)
    {
      Initializer.setImage(9, 2 + itemMenuIndex, Initializer.getSelectedImage(9, 2 + itemMenuIndex));
      Initializer.setOverlay(9, 2 + itemMenuIndex, Initializer.getSelectedOverlay(9, 2 + itemMenuIndex));
      paintSection(graphics, 9);
      Initializer.setImage(9, 2 + itemMenuIndex, (short)-1);
      Initializer.setOverlay(9, 2 + itemMenuIndex, (short)-1);
    }
    else if (inSellMode)
    {
      paintSection(graphics, 12);
      Initializer.drawText(graphics, sellLabel, 12, 5, 17, 240895, -1, 5);
      Initializer.drawText(graphics, inventory.getSelected().getName(), 12, 7, 17, 240895, -1, 7);
      graphics.drawImage(GameCanvas.arrowImageMirror, 95, 159, 20);
      Initializer.drawText(graphics, sellCount + "", 12, 4, 17, 240895, -1, 4);
      graphics.drawImage(GameCanvas.arrowImage, 138, 159, 20);
      int kind;
      if ((kind = inventory.getSelected().attrs[1]) == 12 || kind == 13 || kind == 14)
      {
        Initializer.drawText(graphics, sellCount * (inventory.getSelected().getPrice() / 10) / 2 + "", 12, 6, 17, 240895, -1, 6);
      }
      else
      {
        Initializer.drawText(graphics, sellCount * inventory.getSelected().getPrice() / 2 + "", 12, 6, 17, 240895, -1, 6);
      }
    }
    if (sellBlocked) GraphicsUtil.drawDialog(graphics, sellBlockedText, null, null, 240895, 0);
  }

  /**
   * Loads the skill list (list 10) and clears input, so no key state left from the previous screen
   * reaches updateSkill.
   */
  private static void enterSkill() {
    inventory.load(10, true);
    InputState.clear();
  }

  /**
   * Skill screen. While neither skillNoPoints nor skillMaxed is set, the list takes input and key
   * 20480 spends points; once one of them is set, only key 8192 clears the three flags. The
   * skillUpDone dialog closes on any key, and handling then goes on in the same tick with cleared
   * input.
   */
  private static void updateSkill()
  {
    PlayerActor actor = GameCanvas.player;
    if ((!skillNoPoints) && (!skillMaxed))
    {
      if ((skillUpDone) && (InputState.anyKeyPressed()))
      {
        skillMaxed = false;
        skillNoPoints = false;
        skillUpDone = false;
        InputState.clear();
        inventory.refresh();
      }
      inventory.handleInput();
      if (InputState.isPressed(8192))
      {
        if ((GameCanvas.prevScreenId == 15) || (GameCanvas.prevScreenId == 16) || (GameCanvas.prevScreenId == 18))
          GameCanvas.changeScreen(16); else
          setScreen(0);
        return;
      }
      // Held counts too, so keeping the key down spends one point on each tick until a dialog
      // stops it.
      if ((InputState.isPressed(20480)) || (InputState.isHeld(20480)))
      {
        // Row 0 spends points from stats[38] and row 1 spends from stats[39]. With no points left,
        // the press only raises skillNoPoints.
        if ((inventory.cursorRow == 0) && (actor.stats[38] <= 0))
        {
          skillNoPoints = true;
          return;
        }
        if ((inventory.cursorRow == 1) && (actor.stats[39] <= 0))
        {
          skillNoPoints = true;
          return;
        }
        // A negative getNextLevel opens the skillMaxed dialog without spending a point.
        if (inventory.getSelected().getNextLevel() < 0)
        {
          skillMaxed = true;
          return;
        }
        // Column 6 of the skill definition is the level at which the skill moves on. Example: with
        // 5 there and level 4, one press spends a point, reaches 5, and the skill is replaced by
        // the entry named in column 2 of its definition.
        short maxLevel = ActorDefs.skillDefs[inventory.getSelected().getDefId()][6];
        if (inventory.cursorRow == 0) actor.stats[38]--; else
          actor.stats[39]--;
        // The level rises before the check below, so reaching the limit replaces the skill in the
        // same press.
        inventory.getSelected().attrs[4]++;
        if (inventory.getSelected().attrs[4] >= maxLevel)
        {
          // replace the finished skill with its next stage
          Equipment upgraded = Equipment.create(2, ActorDefs.skillDefs[inventory.getSelected().getDefId()][2]);
          // Slots are compared by reference, so any slot holding the selected object gets the new
          // one.
          for (int i = 0; i < actor.skillSlots.length; i++)
            if (actor.skillSlots[i] == inventory.getSelected()) actor.skillSlots[i] = upgraded;
          skillUpDone = true;
          InputState.clear();
        }
      }
      return;
    }
    if (InputState.isPressed(8192))
    {
      skillMaxed = false;
      skillNoPoints = false;
      skillUpDone = false;
      InputState.clear();
    }
  }

  /**
   * Draws the two point icons with the counts from stats[38] and stats[39], then one row per skill
   * with a bar and level text, then the description and the first open dialog in the order
   * skillUpDone, skillNoPoints, skillMaxed.
   */
  private static void paintSkill(Graphics graphics)
  {
    paintSection(graphics, 5);
    // The three images are loaded on first use and kept on GameCanvas.
    if (GameCanvas.pointIconTop == null) GameCanvas.pointIconTop = GraphicsUtil.loadImage("RS");
    if (GameCanvas.pointIconBottom == null) GameCanvas.pointIconBottom = GraphicsUtil.loadImage("BS");
    if (GameCanvas.digitImage == null) GameCanvas.digitImage = GraphicsUtil.loadImage("NUM");
    graphics.drawImage(GameCanvas.pointIconTop, 120, 90, 20);
    graphics.drawImage(GameCanvas.pointIconBottom, 120, 110, 20);
    // Cell 0 of the 12x13 digit strip goes right after each icon; anchor 6 is the MIDP
    // VCENTER|LEFT value.
    graphics.drawRegion(GameCanvas.digitImage, 0, 0, 12, 13, Sprite.TRANS_NONE, 120 + GameCanvas.pointIconTop.getWidth(), 90 + GameCanvas.pointIconTop.getHeight() / 2, 6);
    graphics.drawRegion(GameCanvas.digitImage, 0, 0, 12, 13, Sprite.TRANS_NONE, 120 + GameCanvas.pointIconTop.getWidth(), 110 + GameCanvas.pointIconTop.getHeight() / 2, 6);
    // point counts are drawn digit by digit from the right
    int value = GameCanvas.player.stats[38];
    // Digit d uses cell d + 1 of the strip, at x offset 10 × position + 5 after the icon, with
    // position counting down from 3. For 27, the 7 goes at offset 35 and the 2 at 25; the do-while
    // still draws a single 0 for a count of 0.
    int digit = 3;
    do
    {
      graphics.drawRegion(GameCanvas.digitImage, 12 * (value % 10) + 12, 0, 12, 13, Sprite.TRANS_NONE, 120 + GameCanvas.pointIconTop.getWidth() + 10 * digit + 5, 90 + GameCanvas.pointIconTop.getHeight() / 2, 6);
      digit--;
    } while ((value /= 10) > 0);
    value = GameCanvas.player.stats[39];
    digit = 3;
    do
    {
      graphics.drawRegion(GameCanvas.digitImage, 12 * (value % 10) + 12, 0, 12, 13, Sprite.TRANS_NONE, 120 + GameCanvas.pointIconBottom.getWidth() + 10 * digit + 5, 110 + GameCanvas.pointIconTop.getHeight() / 2, 6);
      digit--;
    } while ((value /= 10) > 0);
    Initializer.drawItemOffset(graphics, 5, 8 + inventory.cursorRow, new short[] { 0, 0 });
    for (int i = 0; i < inventory.getCount(); i++)
    {
      short[] rect = Initializer.getItemRect(5, 11 + i);
      Rect textRect = new Rect(rect[0] - Initializer.originX, rect[1] - Initializer.originY, rect[2], rect[3]);
      short maxLevel = ActorDefs.skillDefs[inventory.getItem(i + inventory.scrollTop).getDefId()][6];
      short level = inventory.getItem(i + inventory.scrollTop).attrs[4];
      // The bar is skipped for a limit of 0, which would divide by zero. Its width is the share
      // reached: a 120-pixel row at level 2 of 5 is 48 wide.
      if (maxLevel > 0)
      {
        int barWidth = rect[2] * level / maxLevel;
        graphics.setClip(0, 0, 240, 320);
        graphics.setColor(16763648);
        graphics.fillRoundRect(rect[0] - Initializer.originX, rect[1] - Initializer.originY + 1, barWidth, rect[3] - 2, 3, 3);
      }
      Initializer.drawTextInRect(graphics, inventory.getItem(i + inventory.scrollTop).getName() + " " + level + "/" + maxLevel, textRect, 240895, -1, i == inventory.cursorRow ? 0 : 1);
    }
    Initializer.drawText(graphics, inventory.getSelected().getDescription(), 5, 6, 17, 240895, -1, inventory.getSelectedIndex());
    if (GameCanvas.player.stats[37] == 0) paintSection(graphics, 14); else paintSection(graphics, 15);
    if (skillUpDone) GraphicsUtil.drawDialog(graphics, skillUpText, null, null, 240895, 0); else
    if (skillNoPoints) GraphicsUtil.drawDialog(graphics, skillNoPointsText, null, "Quay lại", 240895, 0); else
      if (skillMaxed) GraphicsUtil.drawDialog(graphics, skillMaxedText, null, "Quay lại", 240895, 0);
  }

  public static final void setShopMode(byte mode) {
    shopMode = mode;
  }

  public static final byte getShopMode() {
    return shopMode;
  }

  /**
   * Resets the buy state and opens on list 8 in buy mode 0.
   */
  public static final void enterShop() {
    buyNoMoney = false;
    buyDone = false;
    buyCount = 0;
    inBuy = false;
    buyMode = 0;
    inventory.load(8, true);
    // The caller's game screen is kept here so that leaving the shop can go back to it.
    savedScreen = GameCanvas.prevScreenId;
  }

  /**
   * Releases the shop list from the shared inventory; updateShop calls it when leaving.
   */
  public static final void exitShop() {
    inventory.release();
  }

  /**
   * Shop. The buyDone dialog closes on any key. The buyNoMoney dialog closes on key 8192, or on
   * key 20480 after opening DialogBox type 2. In the normal view left or right swaps between lists
   * 8 and 9, key 8192 leaves the shop and key 20480 opens the count dialog with a count of 1.
   */
  public static final void updateShop()
  {
    if (buyDone)
    {
      if (InputState.anyKeyPressed()) buyDone = false;
      return;
    }
    if (buyNoMoney)
    {
      if (InputState.isPressed(20480))
      {
        DialogBox.open((byte)2, false);
        buyNoMoney = false;
      }
      if (InputState.isPressed(8192)) buyNoMoney = false;
      return;
    }
    if (inBuy)
    {
      // The buy count cannot go below 1 and has no upper limit. The cost is price times count,
      // checked against stats[14], which is the amount paintShop shows.
      if ((InputState.isPressed(4)) && (buyCount > 1)) buyCount--;
      if (InputState.isPressed(8)) buyCount += 1;
      int cost = inventory.getSelected().getPrice() * buyCount;
      if (InputState.isPressed(20480))
      {
        // On a shortfall nothing changes and the buyNoMoney dialog opens; otherwise the gold is
        // taken before the goods are added.
        if (cost > player.stats[14])
        {
          buyNoMoney = true;
          return;
        }
        inBuy = false;
        buyDone = true;
        player.stats[14] -= cost;
        // Each unit is added by its own call, so buying 3 calls addItem or addEquipment three
        // times with the same selected entry.
        switch (buyMode)
        {
        case 0: 
          for (int j = 0; j < buyCount; j++) player.addItem(inventory.getSelected());
          break;
        case 1: 
          for (int k = 0; k < buyCount; k++) player.addEquipment(inventory.getSelected());
        }
        // Back to layer 11 so taps reach the shop list again.
        nextScreen = 11;
      }
      if (InputState.isPressed(8192))
      {
        inBuy = false;
        nextScreen = 11;
        buyCount = 0;
      }
      return;
    }
    if ((!InputState.isPressed(4)) && (!InputState.isPressed(8)))
    {
      inventory.handleInput();
    }
    else
    {
      // Left and right switch list instead of moving in it, so the list does not see those keys in
      // this tick.
      buyMode = (buyMode == 0 ? 1 : 0);
      inventory.load(buyMode == 0 ? 8 : 9, true);
    }
    if (InputState.isPressed(8192))
    {
      // The list is released and the stack rewound to the tab bar, which reloads player, before
      // control goes back to the game screen saved in enterShop.
      exitShop();
      setScreen(0);
      GameCanvas.changeScreen(savedScreen);
    } else if (InputState.isPressed(20480)) {
      buyCount = 1;
      inBuy = true;
      nextScreen = 12;
    }
  }

  /**
   * Rows use two layout items each (icon at 30 + 2j, name at 31 + 2j) and the price column item 40
   * + j. The count dialog shows price × count; with a price of 120 and 3 units it shows 360, the
   * amount updateShop checks against stats[14].
   */
  public static final void paintShop(Graphics graphics)
  {
    paintSection(graphics, 11);
    Initializer.drawItemOffset(graphics, 11, 10 + buyMode, new short[] { 0, 0 });
    Initializer.drawItem(graphics, 11, 14);
    Initializer.drawItem(graphics, 11, 16);
    Initializer.drawText(graphics, player.stats[14] + "", 11, 28, 17, 240895, -1, 28);
    int rows = Math.min(inventory.getVisibleRows(), inventory.getCount());
    Initializer.drawItemOffset(graphics, 11, 23 + inventory.cursorRow, new short[] { 0, 0 });
    for (int j = 0; j < rows; j++)
    {
      Equipment equipment = inventory.getItem(j + inventory.scrollTop);
      Initializer.drawText(graphics, equipment.getName(), 11, 31 + j * 2, 0, 240895, -1, 37);
      placeIcon(11, 30 + j * 2, equipment.getIcon());
      GameCanvas.paintPopup(graphics, iconSprite);
      Initializer.drawText(graphics, equipment.getPrice() + "", 11, 40 + j, 0, 240895, -1, 40);
    }
    if (inventory.getCount() > 0)
    {
      graphics.drawImage(GameCanvas.arrowImageUp, 188, 100, 20);
      graphics.drawImage(GameCanvas.arrowImageDown, 188, 190, 20);
      drawProgressBar(graphics, 11, 29, inventory.getCount(), inventory.getVisibleRows(), inventory.getSelectedIndex(), 16711680);
    }
    if (inventory.getSelected() != null) Initializer.drawText(graphics, inventory.getSelected().getDescription(), 11, 19, 17, 240895, -1, inventory.getSelectedIndex());
    if (inBuy)
    {
      paintSection(graphics, 12);
      Initializer.drawText(graphics, "Mua", 12, 5, 17, 240895, -1, 5);
      Initializer.drawText(graphics, inventory.getSelected().getName(), 12, 7, 17, 240895, -1, 7);
      graphics.drawImage(GameCanvas.arrowImageMirror, 90, 160, 20);
      Initializer.drawText(graphics, buyCount + "", 12, 4, 17, 240895, -1, 4);
      graphics.drawImage(GameCanvas.arrowImage, 141, 160, 20);
      Initializer.drawText(graphics, inventory.getSelected().getPrice() * buyCount + "", 12, 6, 17, 240895, -1, 6);
    }
    // Only one dialog is drawn, buyDone first.
    if (buyDone) GraphicsUtil.drawDialog(graphics, buyDoneText, null, "Quay lại", 240895, 0); else
      if (buyNoMoney) GraphicsUtil.drawDialog(graphics, buyConfirmText, "Xác nhận", "Quay lại", 240895, 0);
  }

  /**
   * Turns a touch into the key code that the matching key press would send, through
   * gameCanvas.pressKey, so each update method only ever reads keys. The order of the checks
   * matters, because the first hit returns. The two shared boxes on screen 0 come first. Next come
   * the scroll arrows of the active layer: layer 12 uses hitAreas[20], 11 uses 21, 6 uses 22, 2
   * uses 23 and 3 uses 24. Then the soft-key pair in hitAreas[19] is checked on every layer except
   * 0 and 12. Then the dialog buttons are checked. Only after all of these is the layer's own set
   * looked up.
   */
  public static final void onPointerPressed(int x, int y)
  {
    if ((nextScreen == 0) && (GameCanvas.hitTest(x, y, GameCanvas.hitBoxes[3]))) { gameCanvas.pressKey(7); return; }
    if ((nextScreen == 0) && (GameCanvas.hitTest(x, y, GameCanvas.hitBoxes[4]))) { gameCanvas.pressKey(6); return; }
    int area;
    if (nextScreen == 12)
    {
      if (GameCanvas.hitTest(x, y, hitAreas[20][0])) { gameCanvas.pressKey(3); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[20][1])) { gameCanvas.pressKey(4); return; }
    }
    if (nextScreen == 11)
    {
      if (GameCanvas.hitTest(x, y, hitAreas[21][0])) { gameCanvas.pressKey(1); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[21][1])) { gameCanvas.pressKey(2); return; }
    }
    if (nextScreen == 6)
    {
      if (GameCanvas.hitTest(x, y, hitAreas[22][0])) { gameCanvas.pressKey(1); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[22][1])) { gameCanvas.pressKey(2); return; }
    }
    if (nextScreen == 2)
    {
      if (GameCanvas.hitTest(x, y, hitAreas[23][0])) { gameCanvas.pressKey(1); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[23][1])) { gameCanvas.pressKey(2); return; }
    }
    if (nextScreen == 3)
    {
      if (GameCanvas.hitTest(x, y, hitAreas[24][0])) { gameCanvas.pressKey(1); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[24][1])) { gameCanvas.pressKey(2); return; }
    }
    if ((nextScreen != 12) && (nextScreen != 0))
    {
      if (GameCanvas.hitTest(x, y, hitAreas[19][0])) { gameCanvas.pressKey(6); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[19][1])) { gameCanvas.pressKey(7); return; }
    }
    // While any dialog flag is up, only the dialog's two buttons in hitAreas[18] are tested. A tap
    // anywhere else still sends pressKey(5), so the list underneath never sees the touch.
    if ((sellBlocked) || (upgradeFull) || (upgradeDone) || (buyDone) || (skillNoPoints) || (skillMaxed) || (skillUpDone) || (showMessage))
    {
      if (GameCanvas.hitTest(x, y, hitAreas[18][0])) { gameCanvas.pressKey(6); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[18][1])) { gameCanvas.pressKey(7); return; }
      gameCanvas.pressKey(5);
    }
    else if ((upgradeFailed) || (diamondShort) || (buyNoMoney))
    {
      if (GameCanvas.hitTest(x, y, hitAreas[18][0])) { gameCanvas.pressKey(6); return; }
      if (GameCanvas.hitTest(x, y, hitAreas[18][1])) { gameCanvas.pressKey(7); return; }
      gameCanvas.pressKey(5);
    }
    else
    {
      // The value found here follows one rule: 100 or more names a tab or category (value minus
      // 100), and anything lower is a visible row index. Tapping the row or tab that is already
      // current sends pressKey(5). Tapping any other one only moves the selection to it, and a
      // row with no entry does nothing.
      if ((area = findHitArea(x, y, hitAreas[nextScreen])) < 0) return;
      switch (nextScreen)
      {
      case 0: 
        // Example: a tap on the third tab (value 102) while tabIndex is 0 sets tabIndex to 2; a
        // second tap there sends pressKey(5).
        if (area - 100 == tabIndex) gameCanvas.pressKey(5); else tabIndex = (area - 100);
        break;
      case 1: 
        break;
      case 2: 
        // The preview is recomputed after any tap on layer 2, whichever branch ran.
        if (area == inventory.cursorRow) gameCanvas.pressKey(5); else inventory.select(area);
        applyStatBonus(inventory.getSelected());
        break;
      case 3: 
        // Tab taps repeat the list switch in updateBag (value 102 loads list 6) and must change
        // together with it.
        if (area >= 100)
        {
          bagTab = (area - 100);
          Initializer.textCacheId = -1;
          switch (bagTab)
          {
          case 0: 
            inventory.load(4, true);
            break;
          case 1: 
            inventory.load(5, true);
            break;
          case 2: 
            inventory.load(6, true);
            break;
          case 3: 
            inventory.load(7, true);
          }
        }
        else if (area == inventory.cursorRow)
        {
          gameCanvas.pressKey(5);
        }
        else
        {
          inventory.select(area);
        }
        break;
      case 4: 
        // Both rectangles of hitAreas[4] carry value 0, so findHitArea cannot tell them apart;
        // each is tested again, the left one sending pressKey(3) and the right one pressKey(4).
        if (GameCanvas.hitTest(x, y, hitAreas[4][0])) { gameCanvas.pressKey(3); return; }
        if (GameCanvas.hitTest(x, y, hitAreas[4][1])) gameCanvas.pressKey(4);
        break;
      case 5: 
        // This layer compares with the absolute selected index, not the cursor row, and updates
        // the text selection either way.
        if (inventory.getSelectedIndex() == area) gameCanvas.pressKey(5); else inventory.select(area);
        Initializer.selectText(inventory.getSelectedIndex());
        break;
      case 6: 
        // A tap on the current row or on a row past the last entry changes nothing here.
        if ((selectedIndex == area) || (area >= menuEntries.length)) break;
        selectedIndex = area;
        Initializer.selectText(selectedIndex + scrollOffset);
        break;
      case 9: 
        if (itemMenuIndex == area) gameCanvas.pressKey(5); else itemMenuIndex = area;
        break;
      case 11: 
        // Tab values 100 and 101 pick buy mode 0 or 1 and reload list 8 or 9, as left and right do
        // in updateShop.
        if (area >= 100)
        {
          buyMode = (area - 100);
          inventory.load(buyMode == 0 ? 8 : 9, true);
        }
        else if (area == inventory.cursorRow)
        {
          gameCanvas.pressKey(5);
        }
        else
        {
          inventory.select(area);
        }
        break;
      case 12: 
        // All four rectangles of hitAreas[12] carry value 0; only the last two are tested again
        // here, so a tap inside one of the first two does nothing.
        if (GameCanvas.hitTest(x, y, hitAreas[12][2])) { gameCanvas.pressKey(6); return; }
        if (GameCanvas.hitTest(x, y, hitAreas[12][3])) gameCanvas.pressKey(7);
      }
    }
  }

  /**
   * Returns column 4 of the first rectangle containing the point, or -1 when none does or the set
   * is null or empty. Array order settles overlaps: in set 5, rows 1 (y 167 to 185) and 2 (y 173
   * to 193) overlap, and a tap at (100, 180) returns 1.
   */
  public static final int findHitArea(int x, int y, short[][] areas)
  {
    int value = -1;
    if ((areas == null) || (areas.length <= 0)) return -1;
    for (int j = 0; j < areas.length; j++)
      if (GameCanvas.hitTest(x, y, areas[j]))
      {
        value = areas[j][4];
        break;
      }
    return value;
  }
  
  /**
   * Sets the defaults the menu needs, taking inventory from Inventory.instance at this point, so
   * that instance has to exist before this class is first used. The strings are the dialog and
   * label texts the screens draw.
   */
  public static void cinitclone() 
  {
    MenuScreen.inventory=Inventory.instance;
    MenuScreen.screenStack=new int[15];
    MenuScreen.stackTop=-1;
    MenuScreen.tabIndex=0;
    MenuScreen.slotNames=new String[] {"Vũ khí", "Hộ giáp", "Đồ trang sức"};
    MenuScreen.statBonus=new short[5];
    MenuScreen.choosingPiece=false;
    MenuScreen.messageText="Đẳng cấp thiếu, không thể trang bị";
    MenuScreen.upgradeDoneText="Chúc mừng, khảm thành công!";
    MenuScreen.upgradeFullText="Lỗ trang bị đã đầy";
    MenuScreen.diamondShortText="Thiếu Bảo Thạch";
    MenuScreen.upgradeFailText="Thật đáng tiếc, chế tạo thất bại";
    MenuScreen.bagTab=0;
    MenuScreen.inItemMenu=false;
    MenuScreen.inSellMode=false;
    MenuScreen.sellCount=1;
    MenuScreen.sellLabel="Bán";
    MenuScreen.sellBlockedText="Không thể bán!";
    MenuScreen.skillUpText="Chúc mừng, kỹ năng đã thăng cấp!";
    MenuScreen.skillNoPointsText="Không có điểm kỹ năng";
    MenuScreen.skillMaxedText="Kỹ năng đã đạt đẳng cấp cao nhất";
    MenuScreen.shopMode=0;
    MenuScreen.buyMode=0;
    MenuScreen.inBuy=false;
    MenuScreen.buyCount=0;
    MenuScreen.buyDone=false;
    MenuScreen.buyNoMoney=false;
    MenuScreen.buyDoneText="Mua thành công";
    MenuScreen.buyConfirmText="Kim tiền không đủ, có mua hay không?";
    MenuScreen.savedScreen=0;
    // Sets 0 to 12 are indexed by touch layer and set 18 holds the dialog buttons; values of 100
    // and up name tabs, lower values rows.
    MenuScreen.hitAreas=new short[][][] {
      new short[][] {new short[]{28, 216, 58, 270, 100}, new short[]{58, 216, 88, 270, 101}, new short[]{88, 216, 118, 270, 102}, new short[]{118, 216, 148, 270, 103}, new short[]{148, 216, 178, 270, 104}, new short[]{178, 216, 208, 270, 105}},
      new short[0][],
      new short[][] {new short[]{50, 140, 182, 160, 0}, new short[]{50, 160, 182, 180, 1}, new short[]{50, 180, 182, 200, 2}},
      new short[][] {new short[]{51, 72, 82, 107, 100}, new short[]{89, 72, 119, 107, 101}, new short[]{124, 72, 156, 107, 102}, new short[]{160, 72, 188, 107, 103}, new short[]{49, 116, 180, 135, 0}, new short[]{49, 134, 180, 154, 1}, new short[]{49, 154, 180, 173, 2}, new short[]{49, 173, 180, 190, 3}},
      new short[][] {new short[]{82, 70, 107, 91, 0}, new short[]{133, 70, 153, 91, 0}},
      new short[][] {new short[]{54, 147, 185, 165, 0}, new short[]{55, 167, 185, 185, 1}, new short[]{48, 173, 179, 193, 2}},
      new short[][] {new short[]{48, 82, 179, 102, 0}, new short[]{48, 102, 179, 122, 1}, new short[]{48, 122, 179, 142, 2}, new short[]{48, 142, 179, 162, 3}},
      new short[][] {new short[]{72, 138, 168, 158, 0}, new short[]{72, 178, 168, 198, 1}},
      new short[0][],
      new short[][] {new short[]{102, 122, 140, 141, 0}, new short[]{102, 140, 140, 158, 1}},
      new short[0][],
      new short[][] {new short[]{45, 73, 83, 90, 100}, new short[]{83, 73, 122, 90, 101}, new short[]{50, 96, 180, 116, 0}, new short[]{50, 116, 180, 136, 1}, new short[]{50, 136, 180, 156, 2}, new short[]{50, 156, 180, 176, 3}, new short[]{50, 176, 180, 196, 4}},
      new short[][] {new short[]{87, 156, 106, 170, 0}, new short[]{133, 156, 152, 170, 0}, new short[]{67, 191, 94, 204, 0}, new short[]{148, 191, 175, 204, 0}},
      new short[0][],
      new short[0][],
      new short[0][],
      new short[0][],
      new short[][] {new short[]{73, 150, 168, 171, 0}},
      new short[][] {new short[]{11, 94, 42, 210, 0}, new short[]{196, 94, 230, 210, 0}},
      new short[][] {new short[]{34, 245, 65, 261, 0}, new short[]{174, 245, 208, 261, 0}},
      new short[][] {new short[]{85, 156, 102, 174, 0}, new short[]{138, 156, 152, 173, 0}},
      new short[][] {new short[]{185, 95, 202, 110, 0}, new short[]{186, 185, 202, 200, 0}},
      new short[][] {new short[]{185, 69, 202, 84, 0}, new short[]{187, 158, 200, 170, 0}},
      new short[][] {new short[]{186, 121, 201, 136, 0}, new short[]{188, 193, 201, 204, 0}},
      new short[][] {new short[]{183, 105, 201, 116, 0}, new short[]{187, 190, 201, 203, 0}}};
  }

  /**
   * Sets the fields back to null, false or 0; the menu cannot run again until cinitclone refills
   * them, since screenStack, hitAreas and inventory are then null.
   */
  public static void clears() 
  {
    MenuScreen.inventory = null;
    MenuScreen.screenId = 0;
    MenuScreen.screenStack = null;
    MenuScreen.stackTop = 0;
    MenuScreen.player = null;
    MenuScreen.iconSprite = null;
    MenuScreen.gameCanvas = null;
    MenuScreen.tabIndex = 0;
    MenuScreen.subIndex = 0;
    MenuScreen.panelImage = null;
    MenuScreen.menuEntries = null;
    MenuScreen.scrollOffset = 0;
    MenuScreen.selectedIndex = 0;
    MenuScreen.slotNames = null;
    MenuScreen.statBonus = null;
    MenuScreen.choosingPiece = false;
    MenuScreen.pendingSlot = 0;
    MenuScreen.showMessage = false;
    MenuScreen.messageText = null;
    MenuScreen.equipList = null;
    MenuScreen.listIndex = 0;
    MenuScreen.upgradeHeader = null;
    MenuScreen.upgradeDetail = null;
    MenuScreen.upgradeBonus = null;
    MenuScreen.upgradeMaxed = false;
    MenuScreen.gemsShort = false;
    MenuScreen.upgradeDone = false;
    MenuScreen.upgradeDoneText = null;
    MenuScreen.upgradeFull = false;
    MenuScreen.upgradeFullText = null;
    MenuScreen.diamondShort = false;
    MenuScreen.diamondShortText = null;
    MenuScreen.upgradeFailed = false;
    MenuScreen.upgradeFailText = null;
    MenuScreen.bagTab = 0;
    MenuScreen.inItemMenu = false;
    MenuScreen.itemMenuIndex = 0;
    MenuScreen.inSellMode = false;
    MenuScreen.sellCount = 0;
    MenuScreen.sellLabel = null;
    MenuScreen.sellBlocked = false;
    MenuScreen.sellBlockedText = null;
    MenuScreen.skillUpDone = false;
    MenuScreen.skillUpText = null;
    MenuScreen.skillNoPoints = false;
    MenuScreen.skillNoPointsText = null;
    MenuScreen.skillMaxed = false;
    MenuScreen.skillMaxedText = null;
    MenuScreen.shopMode = 0;
    MenuScreen.buyMode = 0;
    MenuScreen.inBuy = false;
    MenuScreen.buyCount = 0;
    MenuScreen.buyDone = false;
    MenuScreen.buyNoMoney = false;
    MenuScreen.buyDoneText = null;
    MenuScreen.buyConfirmText = null;
    MenuScreen.savedScreen = 0;
    MenuScreen.hitAreas = null;
    MenuScreen.nextScreen = 0;
  }

  /**
   * The class is registered with Static.regClass before cinitclone fills the defaults.
   */
  static
  {
	  Static.regClass(17);
    cinitclone();
  }
}
