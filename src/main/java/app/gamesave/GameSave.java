/*
 * LeanCloud object for a game save, with getters that read its name, summary, cover and game-file
 * fields. Saving first checks those fields and returns any failure as an error Observable instead
 * of throwing it. It then links the save to the current user and gives that user read and write
 * access on the object and its files. It also puts the files under one path prefix before the
 * parent save runs.
 */
package app.gamesave;

import cn.leancloud.LCACL;
import cn.leancloud.LCFile;
import cn.leancloud.LCObject;
import cn.leancloud.LCUser;
import cn.leancloud.annotation.LCClassName;
import cn.leancloud.utils.StringUtil;

import io.reactivex.Observable;

@LCClassName(GameSave.CLASS)
public class GameSave extends LCObject {
  private static final String[] IMAGE_TYPES = new String[] {"image/png", "image/jpeg"};

  static final String CLASS = "_GameSave";
  private static final String FIELD_NAME = "name";
  private static final String FIELD_SUMMARY = "summary";
  private static final String FIELD_COVER = "cover";
  private static final String FIELD_GAME_FILE = "gameFile";

  public GameSave() {
    super(CLASS);
  }

  public LCFile getCover() {
    return getLCFile(FIELD_COVER);
  }

  public LCFile getGameFile() {
    return getLCFile(FIELD_GAME_FILE);
  }

  public String getSummary() {
    return getString(FIELD_SUMMARY);
  }

  public String getName() {
    return getString(FIELD_NAME);
  }

  @Override
  public Observable<GameSave> saveInBackground() {
    if (StringUtil.isEmpty(getName())) {
      return Observable.error(new IllegalArgumentException("Missing Name parameter."));
    }
    if (StringUtil.isEmpty(getSummary())) {
      return Observable.error(new IllegalArgumentException("Missing Summary parameter."));
    }
    // A summary of 1000 characters passes and one of 1001 is refused.
    if (getSummary().length() > 1000) {
      return Observable.error(
          new IllegalArgumentException("Summary parameter exceeded limit."));
    }
    if (getGameFile() == null) {
      return Observable.error(new IllegalArgumentException("Missing GameFile parameter."));
    }
    // The cover is optional, but if one is set its MIME type must be one of the two listed image
    // types.
    if (getCover() != null && !IMAGE_TYPES[0].equals(getCover().getMimeType()) &
        !IMAGE_TYPES[1].equals(getCover().getMimeType())) {
      return Observable.error(new IllegalArgumentException("Cover File must be png or jpg."));
    }
    // Checked after the fields, so a save with bad fields fails with IllegalArgumentException even
    // when no user is logged in.
    LCUser user = LCUser.getCurrentUser();
    if (user == null) {
      return Observable.error(new IllegalAccessException());
    }
    put("user", user);

    LCACL acl = new LCACL();
    acl.setReadAccess(user, true);
    acl.setWriteAccess(user, true);
    setACL(acl);

    // The files get the same access list and prefix as the object, so access to them matches the
    // save.
    getGameFile().setACL(acl);
    getGameFile().setPathPrefix("gamesaves");
    if (getCover() != null) {
      getCover().setACL(acl);
      getCover().setPathPrefix("gamesaves");
    }

    return (Observable<GameSave>) super.saveInBackground();
  }
}
