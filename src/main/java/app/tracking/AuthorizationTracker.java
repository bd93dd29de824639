/*
 * Reports each step of a TapTap authorization flow as a tracker event through TdsTrackerManager.
 * Every event uses tracker type 0 and the login session id that SessionIdManager holds for slot 1.
 * Start replaces that session with a fresh one, and the middle steps report under it. Cancel and
 * fail report and then unregister the session. Open and back take their page id and name from the
 * authorization type, while the other events use one fixed game page. All public methods are
 * static synchronized, so events from different threads are built and sent one at a time.
 */
package app.tracking;

import app.log.Logger;

import com.taptap.sdk.tracker.event.AuthorizationBackEvent;
import com.taptap.sdk.tracker.event.AuthorizationOpenEvent;
import com.tds.common.tracker.TdsTrackerManager;
import com.tds.common.tracker.annotations.Page;
import com.tds.common.tracker.model.LoginModel;
import com.tds.common.tracker.model.PageModel;
import com.tds.common.tracker.session.SessionIdManager;

public class AuthorizationTracker {

  private static String lastAuthorizationType = "";

  /**
   * The event is built before the session is unregistered, so it still carries this flow's session
   * id.
   */
  public static synchronized void trackAuthorizationCancel() {
    Logger.debug("track authorization cancel");
    TdsTrackerManager.getInstance()
        .withTrackerType(0)
        .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
            .withPageModel(new PageModel().withPageId("page_game").withPageName("游戏"))
            .withLoginModel(
                new LoginModel()
                    .withLoginAction("taptap_authorization_cancel")
                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
            )
        )
        .track();
    SessionIdManager.getInstance().unRegisterSession(1);
  }

  /**
   * Marks the authorization page as disappearing and leaves the session registered.
   */
  public static synchronized void trackAuthorizationBack(AuthorizationBackEvent event) {
    Logger.debug("track authorizationBack " + event.getAuthorizationType());
    // pageIdOf and pageNameOf throw for types other than taptap, webview and cloud_play, so the
    // catch logs the message and the event is not sent.
    try {
      TdsTrackerManager.getInstance()
          .withTrackerType(0)
          .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
              .withPageModel(new PageModel().withPageId(pageIdOf(event.getAuthorizationType()))
                  .withPageName(pageNameOf(event.getAuthorizationType())).withPageAction("disappear"))
              .withLoginModel(
                  new LoginModel()
                      .withLoginType(event.getAuthorizationType())
                      .withLoginAction("taptap_authorization_back")
                      .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
              )
          )
          .track();
    } catch (Exception ex) {
      Logger.error(ex.getMessage());
    }
  }

  /**
   * Mirror of back, using page action appear and login action open.
   */
  public static synchronized void trackAuthorizationOpen(AuthorizationOpenEvent event) {
    Logger.debug("track authorizationOpen " + event.getAuthorizationType());
    // Stored before the try, so the type is kept even when the event below is dropped.
    lastAuthorizationType = event.getAuthorizationType();
    try {
      TdsTrackerManager.getInstance()
          .withTrackerType(0)
          .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
              .withPageModel(new PageModel().withPageId(pageIdOf(event.getAuthorizationType()))
           .withPageName(pageNameOf(event.getAuthorizationType())).withPageAction("appear"))
              .withLoginModel(
                  new LoginModel()
                      .withLoginType(event.getAuthorizationType())
                      .withLoginAction("taptap_authorization_open")
                      .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
              )
          )
          .track();
    } catch (Exception ex) {
      Logger.error(ex.getMessage());
    }
  }

  /**
   * Like cancel, but adds the error message to the login model before the session is closed.
   */
  public static synchronized void trackAuthorizationFail(String errorMessage) {
    Logger.debug("track authorization fail " + errorMessage);
    TdsTrackerManager.getInstance()
        .withTrackerType(0)
        .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
            .withPageModel(new PageModel().withPageId("page_game").withPageName("游戏"))
            .withLoginModel(
                new LoginModel()
                    .withLoginAction("taptap_authorization_fail")
                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
                    .withLoginErrorMsg(errorMessage)
            )
        )
        .track();
    SessionIdManager.getInstance().unRegisterSession(1);
  }

  /**
   * Maps an authorization type to its page id; for example, webview gives
   * page_taptap_authorization_web. An unknown type throws instead of getting a default, and a null
   * type throws NullPointerException from the String switch.
   */
  @Page.StringID
  private static String pageIdOf(String authorizationType) throws Exception {
    String pageId;
    switch (authorizationType) {
      case "taptap":
        pageId = "page_taptap_authorization_taptap_client";
        break;
      case "webview":
        pageId = "page_taptap_authorization_web";
        break;
      case "cloud_play":
        pageId = "taptap_authorization_cloud_play";
        break;
      default:
        throw new Exception("not support pageId");
    }
    return pageId;
  }

  /**
   * Reports the profile step on the fixed game page and does not touch the session.
   */
  public static synchronized void trackAuthorizationProfile() {
    Logger.debug("track authorization profile");
    TdsTrackerManager.getInstance()
        .withTrackerType(0)
        .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
            .withPageModel(new PageModel().withPageId("page_game").withPageName("游戏"))
            .withLoginModel(
                new LoginModel()
                    .withLoginAction("taptap_authorization_profile")
                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
            )
        )
        .track();
  }

  /**
   * Covers the same three types as pageIdOf; if a type is added to only one switch, open and back
   * events for that type are still dropped.
   */
  @Page.StringName
  private static String pageNameOf(String authorizationType) throws Exception {
    String pageName;
    switch (authorizationType) {
      case "taptap":
        pageName = "TapTap客户端";
        break;
      case "webview":
        pageName = "TapTap网页授权";
        break;
      case "cloud_play":
        pageName = "云玩";
        break;
      default:
        throw new Exception("not support pageId");
    }
    return pageName;
  }

  /**
   * Unregistering first clears a session left by a flow that never reached cancel or fail, so the
   * start event and those after it carry the new id.
   */
  public static synchronized void trackAuthorizationStart() {
    SessionIdManager.getInstance().unRegisterSession(1);
    SessionIdManager.getInstance().registerSession(1);
    Logger.debug("track authorization start");
    TdsTrackerManager.getInstance()
        .withTrackerType(0)
        .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
            .withPageModel(new PageModel().withPageId("page_game").withPageName("游戏"))
            .withLoginModel(
                new LoginModel()
                    .withLoginAction("taptap_authorization_start")
                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
            )
        )
        .track();
  }

  /**
   * Reports under the current session but does not unregister it.
   */
  public static synchronized void trackAuthorizationSuccess() {
    Logger.debug("track authorization success");
    TdsTrackerManager.getInstance()
        .withTrackerType(0)
        .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
            .withPageModel(new PageModel().withPageId("page_game").withPageName("游戏"))
            .withLoginModel(
                new LoginModel()
                    .withLoginAction("taptap_authorization_success")
                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
            )
        )
        .track();
  }

  public static synchronized void trackAuthorizationToken() {
    Logger.debug("track authorization token");
    TdsTrackerManager.getInstance()
        .withTrackerType(0)
        .withTrackerEvent(new TdsTrackerManager.TrackerEvent()
            .withPageModel(new PageModel().withPageId("page_game").withPageName("游戏"))
            .withLoginModel(
                new LoginModel()
                    .withLoginAction("taptap_authorization_token")
                    .withLoginSessionId(SessionIdManager.getInstance().getSessionId(1))
            )
        )
        .track();
  }
}
