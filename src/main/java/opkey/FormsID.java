package opkey;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

/**
 * The <code>FormsID</code> is the type for all ID (int) constants for the Forms adapter.
 * The constants in this class must be used in all other classes, not the primitive type.
 * 
 */
public class FormsID {
    private static final int customPropertyIndexbase = 9000000;

    /** Start value to be used when registering a new property */
    private static int registerredPropertyIndexbase = 9900000;

    /** This map is used for getting a registered forms property by name */
    private static final Map<String, FormsID> mIdPoolByName = new HashMap<String, FormsID>();

    /** This map is used for getting a registered forms property */
    private static final Map<Integer, FormsID> mIdPool = new HashMap<Integer, FormsID>();

    private static final Map<Integer, FormsID> mVersion6iMap = new HashMap<Integer, FormsID>();

    private static final Map<Integer, FormsID> mVersion10gMap = new HashMap<Integer, FormsID>();

    private static final Map<Integer, FormsID> mVersion11gMap = new HashMap<Integer, FormsID>();

    private static final Map<Integer, FormsID> mVersion12Map = new HashMap<Integer, FormsID>();

    /**
     *  Constant FormsID for APPLICATION.
     */
    public static final FormsID APPLICATION = new FormsID(101, "APPLICATION");
    /**
     *  Constant FormsID for FORM_MODULE.
     */
    public static final FormsID FORM_MODULE = new FormsID(102, "FORM_MODULE");
    /**
     *  Constant FormsID for NAME.
     */
    public static final FormsID NAME = new FormsID(103, "NAME");
    /**
     *  Constant FormsID for PARENT.
     */
    public static final FormsID PARENT = new FormsID(104, "PARENT");
    /**
     *  Constant FormsID for CANCEL.
     */
    public static final FormsID CANCEL = new FormsID(105, "CANCEL");
    /**
     *  Constant FormsID for CANCEL_LABEL.
     */
    public static final FormsID CANCEL_LABEL = new FormsID(106, "CANCEL_LABEL");
    /**
     *  Constant FormsID for CANCEL_MNEMONIC.
     */
    public static final FormsID CANCEL_MNEMONIC = new FormsID(107, "CANCEL_MNEMONIC");
    /**
     *  Constant FormsID for COLTITLE.
     */
    public static final FormsID COLTITLE = new FormsID(108, "COLTITLE");
    /**
     *  Constant FormsID for COLWIDTH.
     */
    public static final FormsID COLWIDTH = new FormsID(109, "COLWIDTH");
    /**
     *  Constant FormsID for CONNECT_LABEL.
     */
    public static final FormsID CONNECT_LABEL = new FormsID(110, "CONNECT_LABEL");
    /**
     *  Constant FormsID for CONNECT_MNEMONIC.
     */
    public static final FormsID CONNECT_MNEMONIC = new FormsID(111, "CONNECT_MNEMONIC");
    /**
     *  Constant FormsID for FIND_LABEL.
     */
    public static final FormsID FIND_LABEL = new FormsID(112, "FIND_LABEL");
    /**
     *  Constant FormsID for FIND_MNEMONIC.
     */
    public static final FormsID FIND_MNEMONIC = new FormsID(113, "FIND_MNEMONIC");
    /**
     *  Constant FormsID for ICON_FILENAME.
     */
    public static final FormsID ICON_FILENAME = new FormsID(114, "ICON_FILENAME");
    /**
     *  Constant FormsID for ALIGNMENT.
     */
    public static final FormsID ALIGNMENT = new FormsID(115, "ALIGNMENT");
    /**
     *  Constant FormsID for LABEL.
     */
    public static final FormsID LABEL = new FormsID(116, "LABEL");
    /**
     *  Constant FormsID for MAX_LENGTH.
     */
    public static final FormsID MAX_LENGTH = new FormsID(117, "MAX_LENGTH");
    /**
     *  Constant FormsID for NO_LABEL.
     */
    public static final FormsID NO_LABEL = new FormsID(118, "NO_LABEL");
    /**
     *  Constant FormsID for OK_LABEL.
     */
    public static final FormsID OK_LABEL = new FormsID(119, "OK_LABEL");
    /**
     *  Constant FormsID for OK_MNEMONIC.
     */
    public static final FormsID OK_MNEMONIC = new FormsID(120, "OK_MNEMONIC");
    /**
     *  Constant FormsID for RANGE.
     */
    public static final FormsID RANGE = new FormsID(121, "RANGE");
    /**
     *  Constant FormsID for ROWVAL.
     */
    public static final FormsID ROWVAL = new FormsID(122, "ROWVAL");
    /**
     *  Constant FormsID for SCROLL.
     */
    public static final FormsID SCROLL = new FormsID(123, "SCROLL");
    /**
     *  Constant FormsID for SEARCH_LABEL.
     */
    public static final FormsID SEARCH_LABEL = new FormsID(124, "SEARCH_LABEL");
    /**
     *  Constant FormsID for SEARCH_MNEMONIC.
     */
    public static final FormsID SEARCH_MNEMONIC = new FormsID(125, "SEARCH_MNEMONIC");
    /**
     *  Constant FormsID for SIZE.
     */
    public static final FormsID SIZE = new FormsID(126, "SIZE");
    /**
     *  Constant FormsID for STATUS.
     */
    public static final FormsID STATUS = new FormsID(127, "STATUS");
    /**
     *  Constant FormsID for STYLE.
     */
    public static final FormsID STYLE = new FormsID(128, "STYLE");
    /**
     *  Constant FormsID for TITLE.
     */
    public static final FormsID TITLE = new FormsID(129, "TITLE");
    /**
     *  Constant FormsID for TYPE.
     */
    public static final FormsID TYPE = new FormsID(130, "TYPE");
    /**
     *  Constant FormsID for VALUE.
     */
    public static final FormsID VALUE = new FormsID(131, "VALUE");
    /**
     *  Constant FormsID for WINDOW.
     */
    public static final FormsID WINDOW = new FormsID(132, "WINDOW");
    /**
     *  Constant FormsID for Windows_PROP_CLEARDAMAGE.
     */
    public static final FormsID CLEARDAMAGE = new FormsID(133, "CLEARDAMAGE");
    /**
     *  Constant FormsID for Windows_PROP_UI_PARENT.
     */
    public static final FormsID UI_PARENT = new FormsID(134, "UI_PARENT");
    /**
     *  Constant FormsID for Windows_PROP_LOCATION.
     */
    public static final FormsID LOCATION = new FormsID(135, "LOCATION");
    /**
     *  Constant FormsID for Windows_PROP_INNERSIZE.
     */
    public static final FormsID INNERSIZE = new FormsID(136, "INNERSIZE");
    /**
     *  Constant FormsID for Windows_PROP_OUTERSIZE.
     */
    public static final FormsID OUTERSIZE = new FormsID(137, "OUTERSIZE");
    /**
     *  Constant FormsID for Windows_PROP_CANVASMOVABLE.
     */
    public static final FormsID CANVASMOVABLE = new FormsID(138, "CANVASMOVABLE");
    /**
     *  Constant FormsID for Windows_PROP_CANVASORIGIN.
     */
    public static final FormsID CANVASORIGIN = new FormsID(139, "CANVASORIGIN");
    /**
     *  Constant FormsID for Windows_PROP_MNEMONIC.
     */
    public static final FormsID MNEMONIC = new FormsID(140, "MNEMONIC");
    /**
     *  Constant FormsID for Windows_PROP_NAVIGABLE.
     */
    public static final FormsID NAVIGABLE = new FormsID(141, "NAVIGABLE");
    /**
     *  Constant FormsID for Windows_PROP_TABSTOP.
     */
    public static final FormsID TABSTOP = new FormsID(142, "TABSTOP");
    /**
     *  Constant FormsID for Windows_PROP_GROUP.
     */
    public static final FormsID GROUP = new FormsID(143, "GROUP");
    /**
     *  Constant FormsID for Windows_PROP_ENABLED.
     */
    public static final FormsID ENABLED = new FormsID(144, "ENABLED");
    /**
     *  Constant FormsID for Windows_PROP_EVENTMODE.
     */
    public static final FormsID EVENTMODE = new FormsID(145, "EVENTMODE");
    /**
     *  Constant FormsID for Windows_PROP_FOREGROUND.
     */
    public static final FormsID FOREGROUND = new FormsID(146, "FOREGROUND");
    /**
     *  Constant FormsID for Windows_PROP_BACKGROUND.
     */
    public static final FormsID BACKGROUND = new FormsID(147, "BACKGROUND");
    /**
     *  Constant FormsID for Windows_PROP_BGPATTERN.
     */
    public static final FormsID BGPATTERN = new FormsID(148, "BGPATTERN");
    /**
     *  Constant FormsID for Windows_PROP_FONT.
     */
    public static final FormsID FONT = new FormsID(149, "FONT");
    /**
     *  Constant FormsID for Windows_PROP_BORDERUSE.
     */
    public static final FormsID BORDERUSE = new FormsID(150, "BORDERUSE");
    /**
     *  Constant FormsID for Windows_PROP_BORDERWD.
     */
    public static final FormsID BORDERWD = new FormsID(151, "BORDERWD");
    /**
     *  Constant FormsID for Windows_PROP_BORDER_BEVEL.
     */
    public static final FormsID BORDER_BEVEL = new FormsID(152, "BORDER_BEVEL");
    /**
     *  Constant FormsID for Windows_PROP_BOUNDS.
     */
    public static final FormsID BOUNDS = new FormsID(153, "BOUNDS");
    /**
     *  Constant FormsID for Windows_PROP_BORDER.
     */
    public static final FormsID BORDER = new FormsID(154, "BORDER");
    /**
     *  Constant FormsID for Windows_PROP_VISIBLERECT.
     */
    public static final FormsID VISIBLERECT = new FormsID(155, "VISIBLERECT");
    /**
     *  Constant FormsID for Windows_PROP_ISMAPPED.
     */
    public static final FormsID ISMAPPED = new FormsID(156, "ISMAPPED");
    /**
     *  Constant FormsID for Windows_PROP_ISVISIBLE.
     */
    public static final FormsID ISVISIBLE = new FormsID(157, "ISVISIBLE");
    /**
     *  Constant FormsID for Windows_PROP_USAGE.
     */
    public static final FormsID USAGE = new FormsID(158, "USAGE");
    /**
     *  Constant FormsID for Windows_PROP_BASELINE.
     */
    public static final FormsID BASELINE = new FormsID(159, "BASELINE");
    /**
     *  Constant FormsID for Windows_PROP_PRIVATE.
     */
    public static final FormsID PRIVATE = new FormsID(160, "PRIVATE");
    /**
     *  Constant FormsID for Windows_PROP_HIGHLIGHTFOCUS.
     */
    public static final FormsID HIGHLIGHTFOCUS = new FormsID(161, "HIGHLIGHTFOCUS");
    /**
     *  Constant FormsID for Windows_PROP_BMUNPROTECTED.
     */
    public static final FormsID BMUNPROTECTED = new FormsID(162, "BMUNPROTECTED");
    /**
     *  Constant FormsID for Windows_PROP_EVENTMASK.
     */
    public static final FormsID EVENTMASK = new FormsID(163, "EVENTMASK");
    /**
     *  Constant FormsID for Windows_PROP_MAPREQUEST.
     */
    public static final FormsID MAPREQUEST = new FormsID(164, "MAPREQUEST");
    /**
     *  Constant FormsID for Windows_PROP_LANGUAGE_DIRECTION.
     */
    public static final FormsID LANGUAGE_DIRECTION = new FormsID(165, "LANGUAGE_DIRECTION");
    /**
     *  Constant FormsID for Windows_PROP_DIRCHANGE.
     */
    public static final FormsID DIRCHANGE = new FormsID(166, "DIRCHANGE");
    /**
     *  Constant FormsID for Windows_PROP_VALIDKEYS.
     */
    public static final FormsID VALIDKEYS = new FormsID(167, "VALIDKEYS");
    /**
     *  Constant FormsID for Windows_PROP_DEFAULTKEYS.
     */
    public static final FormsID DEFAULTKEYS = new FormsID(168, "DEFAULTKEYS");
    /**
     *  Constant FormsID for Windows_PROP_DRAWTHRU.
     */
    public static final FormsID DRAWTHRU = new FormsID(169, "DRAWTHRU");
    /**
     *  Constant FormsID for Windows_PROP_CANVASHANDLE.
     */
    public static final FormsID CANVASHANDLE = new FormsID(170, "CANVASHANDLE");
    /**
     *  Constant FormsID for Windows_PROP_DLGOK.
     */
    public static final FormsID DLGOK = new FormsID(171, "DLGOK");
    /**
     *  Constant FormsID for Windows_PROP_MESSAGE.
     */
    public static final FormsID MESSAGE = new FormsID(172, "MESSAGE");
    /**
     *  Constant FormsID for Windows_PROP_VISIBLE.
     */
    public static final FormsID VISIBLE = new FormsID(173, "VISIBLE");
    /**
     *  Constant FormsID for Windows_PROP_FOCUS.
     */
    public static final FormsID FOCUS = new FormsID(174, "FOCUS");
    /**
     *  Constant FormsID for Windows_KEY.
     */
    public static final FormsID KEY = new FormsID(175, "KEY");
    /**
     *  Constant FormsID for Windows_SKEY.
     */
    public static final FormsID SKEY = new FormsID(176, "SKEY");
    /**
     *  Constant FormsID for Windows_PROP_MOVEABOVE.
     */
    public static final FormsID MOVEABOVE = new FormsID(177, "MOVEABOVE");
    /**
     *  Constant FormsID for Windows_PROP_MOVETOP.
     */
    public static final FormsID MOVETOP = new FormsID(178, "MOVETOP");
    /**
     *  Constant FormsID for Windows_DAMAGE.
     */
    public static final FormsID DAMAGE = new FormsID(179, "DAMAGE");
    /**
     *  Constant FormsID for Windows_MOUSEDOWN.
     */
    public static final FormsID MOUSEDOWN = new FormsID(180, "MOUSEDOWN");
    /**
     *  Constant FormsID for Windows_MOUSEUP.
     */
    public static final FormsID MOUSEUP = new FormsID(181, "MOUSEUP");
    /**
     *  Constant FormsID for Windows_MOUSEENTER.
     */
    public static final FormsID MOUSEENTER = new FormsID(182, "MOUSEENTER");
    /**
     *  Constant FormsID for Windows_MOUSEEXIT.
     */
    public static final FormsID MOUSEEXIT = new FormsID(183, "MOUSEEXIT");
    /**
     *  Constant FormsID for Windows_MOUSEMOVE.
     */
    public static final FormsID MOUSEMOVE = new FormsID(184, "MOUSEMOVE");
    /**
     *  Constant FormsID for Windows_PROP_MOUSEDOWN_POS.
     */
    public static final FormsID MOUSEDOWN_POS = new FormsID(185, "MOUSEDOWN_POS");
    /**
     *  Constant FormsID for Windows_PROP_MOUSEDOWN_MOD.
     */
    public static final FormsID MOUSEDOWN_MOD = new FormsID(186, "MOUSEDOWN_MOD");
    /**
     *  Constant FormsID for Windows_PROP_AUTOSCROLL.
     */
    public static final FormsID AUTOSCROLL = new FormsID(187, "AUTOSCROLL");
    /**
     *  Constant FormsID for Windows_PROP_OBSCURE.
     */
    public static final FormsID OBSCURE = new FormsID(188, "OBSCURE");
    /**
     *  Constant FormsID for Windows_PROP_OPTIMIZED_FOCUS.
     */
    public static final FormsID OPTIMIZED_FOCUS = new FormsID(189, "OPTIMIZED_FOCUS");
    /**
     *  Constant FormsID for Windows_PROP_SPCL_FOREGROUND.
     */
    public static final FormsID SPCL_FOREGROUND = new FormsID(190, "SPCL_FOREGROUND");
    /**
     *  Constant FormsID for Windows_PROP_SPCL_BACKGROUND.
     */
    public static final FormsID SPCL_BACKGROUND = new FormsID(191, "SPCL_BACKGROUND");
    /**
     *  Constant FormsID for Windows_PROP_CWIDTH.
     */
    public static final FormsID CWIDTH = new FormsID(192, "CWIDTH");
    /**
     *  Constant FormsID for Windows_PROP_CURSOR_POSITION.
     */
    public static final FormsID CURSOR_POSITION = new FormsID(193, "CURSOR_POSITION");
    /**
     *  Constant FormsID for Windows_PROP_EDITABLE.
     */
    public static final FormsID EDITABLE = new FormsID(194, "EDITABLE");
    /**
     *  Constant FormsID for Windows_PROP_SELECTION.
     */
    public static final FormsID SELECTION = new FormsID(195, "SELECTION");
    /**
     *  Constant FormsID for Windows_PROP_ALWAYSHOME.
     */
    public static final FormsID ALWAYSHOME = new FormsID(196, "ALWAYSHOME");
    /**
     *  Constant FormsID for Windows_PROP_SECURE.
     */
    public static final FormsID SECURE = new FormsID(197, "SECURE");
    /**
     *  Constant FormsID for Windows_PROP_AUTOSKIP.
     */
    public static final FormsID AUTOSKIP = new FormsID(198, "AUTOSKIP");
    /**
     *  Constant FormsID for Windows_PROP_CASE_FOLD.
     */
    public static final FormsID CASE_FOLD = new FormsID(199, "CASE_FOLD");
    /**
     *  Constant FormsID for Windows_PROP_TYPEOVERMODE.
     */
    public static final FormsID TYPEOVERMODE = new FormsID(200, "TYPEOVERMODE");
    /**
     *  Constant FormsID for Windows_PROP_RENDER.
     */
    public static final FormsID RENDER = new FormsID(201, "RENDER");
    /**
     *  Constant FormsID for Windows_PROP_CAN_TAKE_FOCUS.
     */
    public static final FormsID CAN_TAKE_FOCUS = new FormsID(202, "CAN_TAKE_FOCUS");
    /**
     *  Constant FormsID for Windows_PROP_HAS_LOV.
     */
    public static final FormsID HAS_LOV = new FormsID(203, "HAS_LOV");
    /**
     *  Constant FormsID for Windows_PROP_REQUIRED_CHANGE.
     */
    public static final FormsID REQUIRED_CHANGE = new FormsID(204, "REQUIRED_CHANGE");
    /**
     *  Constant FormsID for Windows_PROP_REPLACES.
     */
    public static final FormsID REPLACES = new FormsID(205, "REPLACES");
    /**
     *  Constant FormsID for Windows_PROP_CLRDIRTY.
     */
    public static final FormsID CLRDIRTY = new FormsID(206, "CLRDIRTY");
    /**
     *  Constant FormsID for Windows_PROP_CHEIGHT.
     */
    public static final FormsID CHEIGHT = new FormsID(207, "CHEIGHT");
    /**
     *  Constant FormsID for Windows_PROP_WRAP_STYLE.
     */
    public static final FormsID WRAP_STYLE = new FormsID(208, "WRAP_STYLE");
    /**
     *  Constant FormsID for Windows_PROP_VSBARPOLICY.
     */
    public static final FormsID VSBARPOLICY = new FormsID(209, "VSBARPOLICY");
    /**
     *  Constant FormsID for Windows_PROP_CONTENT.
     */
    public static final FormsID CONTENT = new FormsID(210, "CONTENT");
    /**
     *  Constant FormsID for Windows_PROP_DRAWN_AUTOSCROLLED.
     */
    public static final FormsID DRAWN_AUTOSCROLLED = new FormsID(211, "DRAWN_AUTOSCROLLED");
    /**
     *  Constant FormsID for Windows_PROP_DRAWN_SLOWDRAW.
     */
    public static final FormsID DRAWN_SLOWDRAW = new FormsID(212, "DRAWN_SLOWDRAW");
    /**
     *  Constant FormsID for Windows_PROP_DRAWN_CANVASUSAGE.
     */
    public static final FormsID DRAWN_CANVASUSAGE = new FormsID(213, "DRAWN_CANVASUSAGE");
    /**
     *  Constant FormsID for Windows_PROP_DRAWN_RESIZED.
     */
    public static final FormsID DRAWN_RESIZED = new FormsID(214, "DRAWN_RESIZED");
    /**
     *  Constant FormsID for Windows_PROP_DRAWN_MDIFLAG.
     */
    public static final FormsID DRAWN_MDIFLAG = new FormsID(215, "DRAWN_MDIFLAG");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CLOSE.
     */
    public static final FormsID WINDOW_CLOSE = new FormsID(216, "WINDOW_CLOSE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CONTENT.
     */
    public static final FormsID WINDOW_CONTENT = new FormsID(217, "WINDOW_CONTENT");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_HSA.
     */
    public static final FormsID WINDOW_HSA = new FormsID(218, "WINDOW_HSA");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_VSA.
     */
    public static final FormsID WINDOW_VSA = new FormsID(219, "WINDOW_VSA");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_HTBA.
     */
    public static final FormsID WINDOW_HTBA = new FormsID(220, "WINDOW_HTBA");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_VTBA.
     */
    public static final FormsID WINDOW_VTBA = new FormsID(221, "WINDOW_VTBA");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MODALITY.
     */
    public static final FormsID WINDOW_MODALITY = new FormsID(222, "WINDOW_MODALITY");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MOUSERELATIVE.
     */
    public static final FormsID WINDOW_MOUSERELATIVE = new FormsID(223, "WINDOW_MOUSERELATIVE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MIN_SIZE.
     */
    public static final FormsID WINDOW_MIN_SIZE = new FormsID(224, "WINDOW_MIN_SIZE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MAX_SIZE.
     */
    public static final FormsID WINDOW_MAX_SIZE = new FormsID(225, "WINDOW_MAX_SIZE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_INC_SIZE.
     */
    public static final FormsID WINDOW_INC_SIZE = new FormsID(226, "WINDOW_INC_SIZE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CAN_RESIZE.
     */
    public static final FormsID WINDOW_CAN_RESIZE = new FormsID(227, "WINDOW_CAN_RESIZE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CAN_CLOSE.
     */
    public static final FormsID WINDOW_CAN_CLOSE = new FormsID(228, "WINDOW_CAN_CLOSE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CAN_MOVE.
     */
    public static final FormsID WINDOW_CAN_MOVE = new FormsID(229, "WINDOW_CAN_MOVE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CAN_MINIMIZE.
     */
    public static final FormsID WINDOW_CAN_MINIMIZE = new FormsID(230, "WINDOW_CAN_MINIMIZE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CAN_MAXIMIZE.
     */
    public static final FormsID WINDOW_CAN_MAXIMIZE = new FormsID(231, "WINDOW_CAN_MAXIMIZE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CAN_TITLE.
     */
    public static final FormsID WINDOW_CAN_TITLE = new FormsID(232, "WINDOW_CAN_TITLE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_ICON_IMAGE.
     */
    public static final FormsID WINDOW_ICON_IMAGE = new FormsID(233, "WINDOW_ICON_IMAGE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_APP_MENU.
     */
    public static final FormsID WINDOW_APP_MENU = new FormsID(234, "WINDOW_APP_MENU");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_NAVIGATION.
     */
    public static final FormsID WINDOW_NAVIGATION = new FormsID(235, "WINDOW_NAVIGATION");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_CURSOR.
     */
    public static final FormsID WINDOW_CURSOR = new FormsID(236, "WINDOW_CURSOR");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_COLORPAL.
     */
    public static final FormsID WINDOW_COLORPAL = new FormsID(237, "WINDOW_COLORPAL");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_COLORMAPREDRAW.
     */
    public static final FormsID WINDOW_COLORMAPREDRAW = new FormsID(238, "WINDOW_COLORMAPREDRAW");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MENU.
     */
    public static final FormsID WINDOW_MENU = new FormsID(239, "WINDOW_MENU");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_BMPAINTABLE.
     */
    public static final FormsID WINDOW_BMPAINTABLE = new FormsID(240, "WINDOW_BMPAINTABLE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_LEADER.
     */
    public static final FormsID WINDOW_LEADER = new FormsID(241, "WINDOW_LEADER");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MAXIMIZED.
     */
    public static final FormsID WINDOW_MAXIMIZED = new FormsID(242, "WINDOW_MAXIMIZED");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_ICONIFIED.
     */
    public static final FormsID WINDOW_ICONIFIED = new FormsID(243, "WINDOW_ICONIFIED");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_USE3D.
     */
    public static final FormsID WINDOW_USE3D = new FormsID(244, "WINDOW_USE3D");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_PRINT.
     */
    public static final FormsID WINDOW_PRINT = new FormsID(245, "WINDOW_PRINT");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_RAISE.
     */
    public static final FormsID WINDOW_RAISE = new FormsID(246, "WINDOW_RAISE");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_ACTIVATED.
     */
    public static final FormsID WINDOW_ACTIVATED = new FormsID(247, "WINDOW_ACTIVATED");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MDI_VTOOLBAR.
     */
    public static final FormsID WINDOW_MDI_VTOOLBAR = new FormsID(248, "WINDOW_MDI_VTOOLBAR");
    /**
     *  Constant FormsID for Windows_PROP_WINDOW_MDI_HTOOLBAR.
     */
    public static final FormsID WINDOW_MDI_HTOOLBAR = new FormsID(249, "WINDOW_MDI_HTOOLBAR");
    /**
     *  Constant FormsID for Windows_PROP_SB_SIZE.
     */
    public static final FormsID SB_SIZE = new FormsID(250, "SB_SIZE");
    /**
     *  Constant FormsID for Windows_PROP_SB_LINEINCR.
     */
    public static final FormsID SB_LINEINCR = new FormsID(251, "SB_LINEINCR");
    /**
     *  Constant FormsID for Windows_PROP_SB_PAGEINCR.
     */
    public static final FormsID SB_PAGEINCR = new FormsID(252, "SB_PAGEINCR");
    /**
     *  Constant FormsID for Windows_PROP_SB_SCROLLEE.
     */
    public static final FormsID SB_SCROLLEE = new FormsID(253, "SB_SCROLLEE");
    /**
     *  Constant FormsID for Windows_PROP_SB_HORIZONTAL.
     */
    public static final FormsID SB_HORIZONTAL = new FormsID(254, "SB_HORIZONTAL");
    /**
     *  Constant FormsID for Windows_PROP_SB_REVERSEDIR.
     */
    public static final FormsID SB_REVERSEDIR = new FormsID(255, "SB_REVERSEDIR");
    /**
     *  Constant FormsID for Windows_SB_ACTION.
     */
    public static final FormsID SB_ACTION = new FormsID(256, "SB_ACTION");
    /**
     *  Constant FormsID for Windows_PROP_SBOX_CONTENT.
     */
    public static final FormsID SBOX_CONTENT = new FormsID(257, "SBOX_CONTENT");
    /**
     *  Constant FormsID for Windows_PROP_SBOX_HSA.
     */
    public static final FormsID SBOX_HSA = new FormsID(258, "SBOX_HSA");
    /**
     *  Constant FormsID for Windows_PROP_SBOX_VSA.
     */
    public static final FormsID SBOX_VSA = new FormsID(259, "SBOX_VSA");
    /**
     *  Constant FormsID for Windows_PROP_SBOX_CONTENTSIZE.
     */
    public static final FormsID SBOX_CONTENTSIZE = new FormsID(260, "SBOX_CONTENTSIZE");
    /**
     *  Constant FormsID for Windows_PROP_SBOX_HLABEL.
     */
    public static final FormsID SBOX_HLABEL = new FormsID(261, "SBOX_HLABEL");
    /**
     *  Constant FormsID for Windows_PROP_SBOX_VLABEL.
     */
    public static final FormsID SBOX_VLABEL = new FormsID(262, "SBOX_VLABEL");
    /**
     *  Constant FormsID for Windows_PROP_INITIAL_RESOLUTION.
     */
    public static final FormsID INITIAL_RESOLUTION = new FormsID(263, "INITIAL_RESOLUTION");
    /**
     *  Constant FormsID for Windows_PROP_INITIAL_DISP_SIZE.
     */
    public static final FormsID INITIAL_DISP_SIZE = new FormsID(264, "INITIAL_DISP_SIZE");
    /**
     *  Constant FormsID for Windows_PROP_INITIAL_CMDLINE.
     */
    public static final FormsID INITIAL_CMDLINE = new FormsID(265, "INITIAL_CMDLINE");
    /**
     *  Constant FormsID for Windows_PROP_INITIAL_COLOR_DEPTH.
     */
    public static final FormsID INITIAL_COLOR_DEPTH = new FormsID(266, "INITIAL_COLOR_DEPTH");
    /**
     *  Constant FormsID for Windows_PROP_INITIAL_SCALE_INFO.
     */
    public static final FormsID INITIAL_SCALE_INFO = new FormsID(267, "INITIAL_SCALE_INFO");
    /**
     *  Constant FormsID for Windows_PROP_INITIAL_VERSION.
     */
    public static final FormsID INITIAL_VERSION = new FormsID(268, "INITIAL_VERSION");
    /**
     *  Constant FormsID for Windows_PROP_VERSION_TOO_OLD.
     */
    public static final FormsID VERSION_TOO_OLD = new FormsID(269, "VERSION_TOO_OLD");
    /**
     *  Constant FormsID for Windows_PROP_VERSION_TOO_NEW.
     */
    public static final FormsID VERSION_TOO_NEW = new FormsID(270, "VERSION_TOO_NEW");
    /**
     *  Constant FormsID for Windows_PROP_INITIAL_ENCRYPTKEY.
     */
    public static final FormsID INITIAL_ENCRYPTKEY = new FormsID(271, "INITIAL_ENCRYPTKEY");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_CURKEYCS.
     */
    public static final FormsID WINSYS_CURKEYCS = new FormsID(272, "WINSYS_CURKEYCS");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_TERMINALFILE.
     */
    public static final FormsID WINSYS_TERMINALFILE = new FormsID(273, "WINSYS_TERMINALFILE");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_DEVICENAME.
     */
    public static final FormsID WINSYS_DEVICENAME = new FormsID(274, "WINSYS_DEVICENAME");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_NEEDAPPMENU.
     */
    public static final FormsID WINSYS_NEEDAPPMENU = new FormsID(275, "WINSYS_NEEDAPPMENU");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_SDI.
     */
    public static final FormsID WINSYS_SDI = new FormsID(276, "WINSYS_SDI");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_TRANSIENTMENU.
     */
    public static final FormsID WINSYS_TRANSIENTMENU = new FormsID(277, "WINSYS_TRANSIENTMENU");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_BOOTKEYCS.
     */
    public static final FormsID WINSYS_BOOTKEYCS = new FormsID(278, "WINSYS_BOOTKEYCS");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_SINGLEBYTECS.
     */
    public static final FormsID WINSYS_SINGLEBYTECS = new FormsID(279, "WINSYS_SINGLEBYTECS");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_DRAWINGDIR.
     */
    public static final FormsID WINSYS_DRAWINGDIR = new FormsID(280, "WINSYS_DRAWINGDIR");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_LAYOUTDIR.
     */
    public static final FormsID WINSYS_LAYOUTDIR = new FormsID(281, "WINSYS_LAYOUTDIR");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_BEEP.
     */
    public static final FormsID WINSYS_BEEP = new FormsID(282, "WINSYS_BEEP");
    /**
     *  Constant FormsID for Windows_WINSYS_HYPERLINK.
     */
    public static final FormsID WINSYS_HYPERLINK = new FormsID(283, "WINSYS_HYPERLINK");
    /**
     *  Constant FormsID for Windows_WINSYS_COLOR_ADD.
     */
    public static final FormsID WINSYS_COLOR_ADD = new FormsID(284, "WINSYS_COLOR_ADD");
    /**
     *  Constant FormsID for Windows_WINSYS_CONSOLE_MSG.
     */
    public static final FormsID WINSYS_CONSOLE_MSG = new FormsID(285, "WINSYS_CONSOLE_MSG");
    /**
     *  Constant FormsID for Windows_WINSYS_WORKING_MSG.
     */
    public static final FormsID WINSYS_WORKING_MSG = new FormsID(286, "WINSYS_WORKING_MSG");
    /**
     *  Constant FormsID for Windows_WINSYS_FONT_ADD.
     */
    public static final FormsID WINSYS_FONT_ADD = new FormsID(287, "WINSYS_FONT_ADD");
    /**
     *  Constant FormsID for Windows_WINSYS_PLAY_TEST.
     */
    public static final FormsID WINSYS_PLAY_TEST = new FormsID(288, "WINSYS_PLAY_TEST");
    /**
     *  Constant FormsID for Windows_WINSYS_RUNPRODUCT.
     */
    public static final FormsID WINSYS_RUNPRODUCT = new FormsID(289, "WINSYS_RUNPRODUCT");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_LOCALESUPPORT.
     */
    public static final FormsID WINSYS_LOCALESUPPORT = new FormsID(290, "WINSYS_LOCALESUPPORT");
    /**
     *  Constant FormsID for Windows_PROP_WINSYS_REQUIREDVA_LIST.
     */
    public static final FormsID WINSYS_REQUIREDVA_LIST = new FormsID(291, "WINSYS_REQUIREDVA_LIST");
    /**
     *  Constant FormsID for Windows_WINSYS_SYNC_BUILTIN.
     */
    public static final FormsID WINSYS_SYNC_BUILTIN = new FormsID(292, "WINSYS_SYNC_BUILTIN");
    /**
     *  Constant FormsID for Windows_ALERT_NO_MNEMONIC.
     */
    public static final FormsID ALERT_NO_MNEMONIC = new FormsID(293, "ALERT_NO_MNEMONIC");
    /**
     *  Constant FormsID for Windows_ALERT_ICON.
     */
    public static final FormsID ALERT_ICON = new FormsID(294, "ALERT_ICON");
    /**
     *  Constant FormsID for Windows_ALERT_BUTTONS.
     */
    public static final FormsID ALERT_BUTTONS = new FormsID(295, "ALERT_BUTTONS");
    /**
     *  Constant FormsID for Windows_ALERT_DEFAULT_BUTTON.
     */
    public static final FormsID ALERT_DEFAULT_BUTTON = new FormsID(296, "ALERT_DEFAULT_BUTTON");
    /**
     *  Constant FormsID for Windows_PROP_BP_TYPE.
     */
    public static final FormsID BP_TYPE = new FormsID(297, "BP_TYPE");
    /**
     *  Constant FormsID for Windows_PROP_BP_PARENT.
     */
    public static final FormsID BP_PARENT = new FormsID(298, "BP_PARENT");
    /**
     *  Constant FormsID for Windows_PROP_BP_STRINGVAL.
     */
    public static final FormsID BP_STRINGVAL = new FormsID(299, "BP_STRINGVAL");
    /**
     *  Constant FormsID for Windows_PROP_BP_BASELINE.
     */
    public static final FormsID BP_BASELINE = new FormsID(300, "BP_BASELINE");
    /**
     *  Constant FormsID for Windows_PROP_BP_HALIGN.
     */
    public static final FormsID BP_HALIGN = new FormsID(301, "BP_HALIGN");
    /**
     *  Constant FormsID for Windows_PROP_BP_VALIGN.
     */
    public static final FormsID BP_VALIGN = new FormsID(302, "BP_VALIGN");
    /**
     *  Constant FormsID for Windows_PROP_BP_LSTART.
     */
    public static final FormsID BP_LSTART = new FormsID(303, "BP_LSTART");
    /**
     *  Constant FormsID for Windows_PROP_BP_LEND.
     */
    public static final FormsID BP_LEND = new FormsID(304, "BP_LEND");
    /**
     *  Constant FormsID for Windows_PROP_BP_FOREFILLCOL.
     */
    public static final FormsID BP_FOREFILLCOL = new FormsID(305, "BP_FOREFILLCOL");
    /**
     *  Constant FormsID for Windows_PROP_BP_BACKFILLCOL.
     */
    public static final FormsID BP_BACKFILLCOL = new FormsID(306, "BP_BACKFILLCOL");
    /**
     *  Constant FormsID for Windows_PROP_BP_FOREEDGECOL.
     */
    public static final FormsID BP_FOREEDGECOL = new FormsID(307, "BP_FOREEDGECOL");
    /**
     *  Constant FormsID for Windows_PROP_BP_BACKEDGECOL.
     */
    public static final FormsID BP_BACKEDGECOL = new FormsID(308, "BP_BACKEDGECOL");
    /**
     *  Constant FormsID for Windows_PROP_BP_TEXTCOL.
     */
    public static final FormsID BP_TEXTCOL = new FormsID(309, "BP_TEXTCOL");
    /**
     *  Constant FormsID for Windows_PROP_BP_LINETHICK.
     */
    public static final FormsID BP_LINETHICK = new FormsID(310, "BP_LINETHICK");
    /**
     *  Constant FormsID for Windows_PROP_BP_RRECT.
     */
    public static final FormsID BP_RRECT = new FormsID(311, "BP_RRECT");
    /**
     *  Constant FormsID for Windows_PROP_BP_EDGEPATTERN.
     */
    public static final FormsID BP_EDGEPATTERN = new FormsID(312, "BP_EDGEPATTERN");
    /**
     *  Constant FormsID for Windows_PROP_BP_FILLPATTERN.
     */
    public static final FormsID BP_FILLPATTERN = new FormsID(313, "BP_FILLPATTERN");
    /**
     *  Constant FormsID for Windows_PROP_BP_LINE_BEVEL.
     */
    public static final FormsID BP_LINE_BEVEL = new FormsID(314, "BP_LINE_BEVEL");
    /**
     *  Constant FormsID for Windows_PROP_BP_FONT.
     */
    public static final FormsID BP_FONT = new FormsID(315, "BP_FONT");
    /**
     *  Constant FormsID for Windows_PROP_BP_NUMCHUNKS.
     */
    public static final FormsID BP_NUMCHUNKS = new FormsID(316, "BP_NUMCHUNKS");
    /**
     *  Constant FormsID for Windows_PROP_BP_CHUNK.
     */
    public static final FormsID BP_CHUNK = new FormsID(317, "BP_CHUNK");
    /**
     *  Constant FormsID for Windows_PROP_BP_SCREEN_HORIZONTAL.
     */
    public static final FormsID BP_SCREEN_HORIZONTAL = new FormsID(318, "BP_SCREEN_HORIZONTAL");
    /**
     *  Constant FormsID for Windows_PROP_BP_SCREEN_VERTICAL.
     */
    public static final FormsID BP_SCREEN_VERTICAL = new FormsID(319, "BP_SCREEN_VERTICAL");
    /**
     *  Constant FormsID for Windows_PROP_BP_VGS_HORIZONTAL.
     */
    public static final FormsID BP_VGS_HORIZONTAL = new FormsID(320, "BP_VGS_HORIZONTAL");
    /**
     *  Constant FormsID for Windows_PROP_BP_VGS_VERTICAL.
     */
    public static final FormsID BP_VGS_VERTICAL = new FormsID(321, "BP_VGS_VERTICAL");
    /**
     *  Constant FormsID for Windows_PROP_BP_VGS_VERSION.
     */
    public static final FormsID BP_VGS_VERSION = new FormsID(322, "BP_VGS_VERSION");
    /**
     *  Constant FormsID for Windows_PROP_IS_CANCEL.
     */
    public static final FormsID IS_CANCEL = new FormsID(323, "IS_CANCEL");
    /**
     *  Constant FormsID for Windows_PROP_IS_DEFAULT.
     */
    public static final FormsID IS_DEFAULT = new FormsID(324, "IS_DEFAULT");
    /**
     *  Constant FormsID for Windows_PROP_PRESSED.
     */
    public static final FormsID PRESSED = new FormsID(325, "PRESSED");
    /**
     *  Constant FormsID for Windows_PROP_IMAGE.
     */
    public static final FormsID IMAGE = new FormsID(326, "IMAGE");
    /**
     *  Constant FormsID for Windows_PLIST_LISTINDEX.
     */
    public static final FormsID PLIST_LISTINDEX = new FormsID(327, "PLIST_LISTINDEX");
    /**
     *  Constant FormsID for Windows_PLIST_LISTITEM.
     */
    public static final FormsID PLIST_LISTITEM = new FormsID(328, "PLIST_LISTITEM");
    /**
     *  Constant FormsID for Windows_PLIST_ADDLISTITEM.
     */
    public static final FormsID PLIST_ADDLISTITEM = new FormsID(329, "PLIST_ADDLISTITEM");
    /**
     *  Constant FormsID for Windows_PLIST_DELLISTITEM.
     */
    public static final FormsID PLIST_DELLISTITEM = new FormsID(330, "PLIST_DELLISTITEM");
    /**
     *  Constant FormsID for Windows_PLIST_DELLIST.
     */
    public static final FormsID PLIST_DELLIST = new FormsID(331, "PLIST_DELLIST");
    /**
     *  Constant FormsID for Windows_PLIST_LISTCLOSED.
     */
    public static final FormsID PLIST_LISTCLOSED = new FormsID(332, "PLIST_LISTCLOSED");
    /**
     *  Constant FormsID for Windows_PROP_COUNT.
     */
    public static final FormsID COUNT = new FormsID(333, "COUNT");
    /**
     *  Constant FormsID for Windows_PROP_SELECTEDINDEX.
     */
    public static final FormsID SELECTEDINDEX = new FormsID(334, "SELECTEDINDEX");
    /**
     *  Constant FormsID for Windows_PROP_SELECT.
     */
    public static final FormsID SELECT = new FormsID(335, "SELECT");
    /**
     *  Constant FormsID for Windows_PROP_DESELECT.
     */
    public static final FormsID DESELECT = new FormsID(336, "DESELECT");
    /**
     *  Constant FormsID for Windows_PROP_MAKEVISIBLE.
     */
    public static final FormsID MAKEVISIBLE = new FormsID(337, "MAKEVISIBLE");
    /**
     *  Constant FormsID for Windows_PROP_COMBOBOX_USERITEM.
     */
    public static final FormsID COMBOBOX_USERITEM = new FormsID(338, "COMBOBOX_USERITEM");
    /**
     *  Constant FormsID for Windows_PROP_USERTEXT.
     */
    public static final FormsID USERTEXT = new FormsID(339, "USERTEXT");
    /**
     *  Constant FormsID for Windows_TLIST_NOSELECTION.
     */
    public static final FormsID TLIST_NOSELECTION = new FormsID(340, "TLIST_NOSELECTION");
    /**
     *  Constant FormsID for Windows_TLIST_ACTIVATED.
     */
    public static final FormsID TLIST_ACTIVATED = new FormsID(341, "TLIST_ACTIVATED");
    /**
     *  Constant FormsID for Windows_RB_AUTOTABSTOP.
     */
    public static final FormsID RB_AUTOTABSTOP = new FormsID(342, "RB_AUTOTABSTOP");
    /**
     *  Constant FormsID for Windows_RB_AUTOCOORD.
     */
    public static final FormsID RB_AUTOCOORD = new FormsID(343, "RB_AUTOCOORD");
    /**
     *  Constant FormsID for Windows_RADIOGROUP.
     */
    public static final FormsID RADIOGROUP = new FormsID(344, "RADIOGROUP");
    /**
     *  Constant FormsID for Windows_PROP_LOCALSTATE.
     */
    public static final FormsID LOCALSTATE = new FormsID(345, "LOCALSTATE");
    /**
     *  Constant FormsID for Windows_PROP_GROUPLEADER.
     */
    public static final FormsID GROUPLEADER = new FormsID(346, "GROUPLEADER");
    /**
     *  Constant FormsID for Windows_PROP_STBAR_ADDLAMP.
     */
    public static final FormsID STBAR_ADDLAMP = new FormsID(347, "STBAR_ADDLAMP");
    /**
     *  Constant FormsID for Windows_PROP_STBAR_MSGLINE.
     */
    public static final FormsID STBAR_MSGLINE = new FormsID(348, "STBAR_MSGLINE");
    /**
     *  Constant FormsID for Windows_PROP_STBAR_LAMP_INDEX.
     */
    public static final FormsID STBAR_LAMP_INDEX = new FormsID(349, "STBAR_LAMP_INDEX");
    /**
     *  Constant FormsID for Windows_PROP_STBAR_LAMP_VALUE.
     */
    public static final FormsID STBAR_LAMP_VALUE = new FormsID(350, "STBAR_LAMP_VALUE");
    /**
     *  Constant FormsID for Windows_PROP_STBAR_SHOW_WORKING.
     */
    public static final FormsID STBAR_SHOW_WORKING = new FormsID(351, "STBAR_SHOW_WORKING");
    /**
     *  Constant FormsID for Windows_PROP_STBAR_BLANK_MSG.
     */
    public static final FormsID STBAR_BLANK_MSG = new FormsID(352, "STBAR_BLANK_MSG");
    /**
     *  Constant FormsID for Windows_PROP_STBAR_MAKE_CURRENT.
     */
    public static final FormsID STBAR_MAKE_CURRENT = new FormsID(353, "STBAR_MAKE_CURRENT");
    /**
     *  Constant FormsID for Windows_PROP_MENU_MENUITEM.
     */
    public static final FormsID MENU_MENUITEM = new FormsID(354, "MENU_MENUITEM");
    /**
     *  Constant FormsID for Windows_PROP_MENU_ACCEL_CODE.
     */
    public static final FormsID MENU_ACCEL_CODE = new FormsID(355, "MENU_ACCEL_CODE");
    /**
     *  Constant FormsID for Windows_PROP_MENU_ACCELERATOR.
     */
    public static final FormsID MENU_ACCELERATOR = new FormsID(356, "MENU_ACCELERATOR");
    /**
     *  Constant FormsID for Windows_PROP_MENU_ACCEL_MOD.
     */
    public static final FormsID MENU_ACCEL_MOD = new FormsID(357, "MENU_ACCEL_MOD");
    /**
     *  Constant FormsID for Windows_PROP_MENU_HELP.
     */
    public static final FormsID MENU_HELP = new FormsID(358, "MENU_HELP");
    /**
     *  Constant FormsID for Windows_PROP_MENU_HIDDEN.
     */
    public static final FormsID MENU_HIDDEN = new FormsID(359, "MENU_HIDDEN");
    /**
     *  Constant FormsID for Windows_PROP_MENU_ICON.
     */
    public static final FormsID MENU_ICON = new FormsID(360, "MENU_ICON");
    /**
     *  Constant FormsID for Windows_PROP_MENU_ID.
     */
    public static final FormsID MENU_ID = new FormsID(361, "MENU_ID");
    /**
     *  Constant FormsID for Windows_PROP_MENU_STARTGROUP.
     */
    public static final FormsID MENU_STARTGROUP = new FormsID(362, "MENU_STARTGROUP");
    /**
     *  Constant FormsID for Windows_PROP_MENU_STATE.
     */
    public static final FormsID MENU_STATE = new FormsID(363, "MENU_STATE");
    /**
     *  Constant FormsID for Windows_PROP_MENU_SUBMENU.
     */
    public static final FormsID MENU_SUBMENU = new FormsID(364, "MENU_SUBMENU");
    /**
     *  Constant FormsID for Windows_PROP_MENU_TEAROFF.
     */
    public static final FormsID MENU_TEAROFF = new FormsID(365, "MENU_TEAROFF");
    /**
     *  Constant FormsID for Windows_MENU_ENDSUBMENU.
     */
    public static final FormsID MENU_ENDSUBMENU = new FormsID(366, "MENU_ENDSUBMENU");
    /**
     *  Constant FormsID for Windows_MENU_MENUUPDATE.
     */
    public static final FormsID MENU_MENUUPDATE = new FormsID(367, "MENU_MENUUPDATE");
    /**
     *  Constant FormsID for Windows_MENU_POPVIEW.
     */
    public static final FormsID MENU_POPVIEW = new FormsID(368, "MENU_POPVIEW");
    /**
     *  Constant FormsID for Windows_MENU_POPXY.
     */
    public static final FormsID MENU_POPXY = new FormsID(369, "MENU_POPXY");
    /**
     *  Constant FormsID for Windows_MENU_CREATEUI.
     */
    public static final FormsID MENU_CREATEUI = new FormsID(370, "MENU_CREATEUI");
    /**
     *  Constant FormsID for Windows_PROP_MENU_FLAGS.
     */
    public static final FormsID MENU_FLAGS = new FormsID(371, "MENU_FLAGS");
    /**
     *  Constant FormsID for Wins_PROP_right_MENU_NOSMARTBAR.
     */
    public static final FormsID MENU_NOSMARTBAR = new FormsID(372, "MENU_NOSMARTBAR");
    /**
     *  Constant FormsID for Windows_PROP_TIMER_SCHEDULE.
     */
    public static final FormsID TIMER_SCHEDULE = new FormsID(373, "TIMER_SCHEDULE");
    /**
     *  Constant FormsID for Windows_TIMER_EXPIRED.
     */
    public static final FormsID TIMER_EXPIRED = new FormsID(374, "TIMER_EXPIRED");
    /**
     *  Constant FormsID for Windows_TIMER_CREATE.
     */
    public static final FormsID TIMER_CREATE = new FormsID(375, "TIMER_CREATE");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_CHARSET.
     */
    public static final FormsID FONT_CHARSET = new FormsID(376, "FONT_CHARSET");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_SIZE.
     */
    public static final FormsID FONT_SIZE = new FormsID(377, "FONT_SIZE");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_STYLE.
     */
    public static final FormsID FONT_STYLE = new FormsID(378, "FONT_STYLE");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_WEIGHT.
     */
    public static final FormsID FONT_WEIGHT = new FormsID(379, "FONT_WEIGHT");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_WIDTH.
     */
    public static final FormsID FONT_WIDTH = new FormsID(380, "FONT_WIDTH");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_IMAGETEXT.
     */
    public static final FormsID FONT_IMAGETEXT = new FormsID(381, "FONT_IMAGETEXT");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_KERNING.
     */
    public static final FormsID FONT_KERNING = new FormsID(382, "FONT_KERNING");
    /**
     *  Constant FormsID for Wins_PROP_right_FONT_NAME.
     */
    public static final FormsID FONT_NAME = new FormsID(383, "FONT_NAME");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_URL.
     */
    public static final FormsID IMAGE_URL = new FormsID(384, "IMAGE_URL");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_VALUE.
     */
    public static final FormsID IMAGE_VALUE = new FormsID(385, "IMAGE_VALUE");
    /**
     *  Constant FormsID for Wins_PROP_right_SCALE.
     */
    public static final FormsID SCALE = new FormsID(386, "SCALE");
    /**
     *  Constant FormsID for Wins_PROP_right_SCROLL_STYLE.
     */
    public static final FormsID SCROLL_STYLE = new FormsID(387, "SCROLL_STYLE");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_SELECTRECT.
     */
    public static final FormsID IMAGE_SELECTRECT = new FormsID(388, "IMAGE_SELECTRECT");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_SELECTALL.
     */
    public static final FormsID IMAGE_SELECTALL = new FormsID(389, "IMAGE_SELECTALL");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_CUT.
     */
    public static final FormsID IMAGE_CUT = new FormsID(390, "IMAGE_CUT");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_COPY.
     */
    public static final FormsID IMAGE_COPY = new FormsID(391, "IMAGE_COPY");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_PASTE.
     */
    public static final FormsID IMAGE_PASTE = new FormsID(392, "IMAGE_PASTE");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_QUALITY.
     */
    public static final FormsID IMAGE_QUALITY = new FormsID(393, "IMAGE_QUALITY");
    /**
     *  Constant FormsID for Wins_PROP_right_IMAGE_DITHER.
     */
    public static final FormsID IMAGE_DITHER = new FormsID(394, "IMAGE_DITHER");
    /**
     *  Constant FormsID for Wins_PROP_right_SCROLL_POSITION.
     */
    public static final FormsID SCROLL_POSITION = new FormsID(395, "SCROLL_POSITION");
    /**
     *  Constant FormsID for Wins_PROP_right_VIEWPORT_SIZE.
     */
    public static final FormsID VIEWPORT_SIZE = new FormsID(396, "VIEWPORT_SIZE");
    /**
     *  Constant FormsID for Objects_CLASSNAME.
     */
    public static final FormsID CLASSNAME = new FormsID(397, "CLASSNAME");
    /**
     *  Constant FormsID for Objects_PROP_EVENT.
     */
    public static final FormsID EVENT = new FormsID(398, "EVENT");
    /**
     *  Constant FormsID for Objects_EVENTNAME.
     */
    public static final FormsID EVENTNAME = new FormsID(399, "EVENTNAME");
    /**
     *  Constant FormsID for Objects_EVENT_ARGNAME.
     */
    public static final FormsID EVENT_ARGNAME = new FormsID(400, "EVENT_ARGNAME");
    /**
     *  Constant FormsID for Objects_EVENT_ARGVALUE.
     */
    public static final FormsID EVENT_ARGVALUE = new FormsID(401, "EVENT_ARGVALUE");
    /**
     *  Constant FormsID for Objects_CUSTOM_PROPERTY.
     */
    public static final FormsID CUSTOM_PROPERTY = new FormsID(402, "CUSTOM_PROPERTY");
    /**
     *  Constant FormsID for Objects_CUSTOM_PROPERTY_NAME.
     */
    public static final FormsID CUSTOM_PROPERTY_NAME = new FormsID(403, "CUSTOM_PROPERTY_NAME");
    /**
     *  Constant FormsID for Objects_CUSTOM_PROPERTY_VALUE.
     */
    public static final FormsID CUSTOM_PROPERTY_VALUE = new FormsID(404, "CUSTOM_PROPERTY_VALUE");
    /**
     *  Constant FormsID for Objects_CLIPBOARD_CLEAR.
     */
    public static final FormsID CLIPBOARD_CLEAR = new FormsID(405, "CLIPBOARD_CLEAR");
    /**
     *  Constant FormsID for Objects_CLIPBOARD_GET.
     */
    public static final FormsID CLIPBOARD_GET = new FormsID(406, "CLIPBOARD_GET");
    /**
     *  Constant FormsID for Objects_CLIPBOARD_SET.
     */
    public static final FormsID CLIPBOARD_SET = new FormsID(407, "CLIPBOARD_SET");
    /**
     *  Constant FormsID for Objects_CLIPBOARD_LENGTH.
     */
    public static final FormsID CLIPBOARD_LENGTH = new FormsID(408, "CLIPBOARD_LENGTH");
    /**
     *  Constant FormsID for Windows_PROP_POPUPHELP_STRING.
     */
    public static final FormsID POPUPHELP_STRING = new FormsID(409, "POPUPHELP_STRING");
    /**
     *  Constant FormsID for Windows_PROP_POPUPHELP_ID.
     */
    public static final FormsID POPUPHELP_ID = new FormsID(410, "POPUPHELP_ID");
    /**
     *  Constant FormsID for Windows_PROP_TAB_TOPPAGE.
     */
    public static final FormsID TAB_TOPPAGE = new FormsID(411, "TAB_TOPPAGE");
    /**
     *  Constant FormsID for Windows_PROP_TAB_TABSIDE.
     */
    public static final FormsID TAB_TABSIDE = new FormsID(412, "TAB_TABSIDE");
    /**
     *  Constant FormsID for Windows_PROP_TAB_PAGEINFO.
     */
    public static final FormsID TAB_PAGEINFO = new FormsID(413, "TAB_PAGEINFO");
    /**
     *  Constant FormsID for Windows_PROP_TAB_PAGENUM.
     */
    public static final FormsID TAB_PAGENUM = new FormsID(414, "TAB_PAGENUM");
    /**
     *  Constant FormsID for Windows_TAB_PAGEID.
     */
    public static final FormsID TAB_PAGEID = new FormsID(415, "TAB_PAGEID");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPTLIST_CANVAS.
     */
    public static final FormsID PROMPTLIST_CANVAS = new FormsID(416, "PROMPTLIST_CANVAS");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPTLIST_ADD_PROMPT_ID.
     */
    public static final FormsID PROMPTLIST_ADD_PROMPT_ID = new FormsID(417, "PROMPTLIST_ADD_PROMPT_ID");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPTLIST_REMOVE_PROMPT.
     */
    public static final FormsID PROMPTLIST_REMOVE_PROMPT = new FormsID(418, "PROMPTLIST_REMOVE_PROMPT");
    /**
     *  Constant FormsID for DispTool_PROMPTLIST_UPDATE_PROMPT_ID.
     */
    public static final FormsID PROMPTLIST_UPDATE_PROMPT_ID = new FormsID(419, "PROMPTLIST_UPDATE_PROMPT_ID");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPTLIST_DONE_PROMPT.
     */
    public static final FormsID PROMPTLIST_DONE_PROMPT = new FormsID(420, "PROMPTLIST_DONE_PROMPT");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_ENUM.
     */
    public static final FormsID PROMPT_ENUM = new FormsID(421, "PROMPT_ENUM");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_EOF.
     */
    public static final FormsID PROMPT_EOF = new FormsID(422, "PROMPT_EOF");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_AOF.
     */
    public static final FormsID PROMPT_AOF = new FormsID(423, "PROMPT_AOF");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_LINECOUNT.
     */
    public static final FormsID PROMPT_LINECOUNT = new FormsID(424, "PROMPT_LINECOUNT");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_COLORNUM.
     */
    public static final FormsID PROMPT_COLORNUM = new FormsID(425, "PROMPT_COLORNUM");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_FONTNUM.
     */
    public static final FormsID PROMPT_FONTNUM = new FormsID(426, "PROMPT_FONTNUM");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_ITEMPOS.
     */
    public static final FormsID PROMPT_ITEMPOS = new FormsID(427, "PROMPT_ITEMPOS");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_ITEMSIZE.
     */
    public static final FormsID PROMPT_ITEMSIZE = new FormsID(428, "PROMPT_ITEMSIZE");
    /**
     *  Constant FormsID for DispTool_PROP_PROMPT_BGPATTERN.
     */
    public static final FormsID PROMPT_BGPATTERN = new FormsID(429, "PROMPT_BGPATTERN");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_USERNAME_LABEL.
     */
    public static final FormsID LOGON_USERNAME_LABEL = new FormsID(430, "LOGON_USERNAME_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_PASSWORD_LABEL.
     */
    public static final FormsID LOGON_PASSWORD_LABEL = new FormsID(431, "LOGON_PASSWORD_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_DATABASE_LABEL.
     */
    public static final FormsID LOGON_DATABASE_LABEL = new FormsID(432, "LOGON_DATABASE_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_USERNAME_VALUE.
     */
    public static final FormsID LOGON_USERNAME_VALUE = new FormsID(433, "LOGON_USERNAME_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_PASSWORD_VALUE.
     */
    public static final FormsID LOGON_PASSWORD_VALUE = new FormsID(434, "LOGON_PASSWORD_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_DATABASE_VALUE.
     */
    public static final FormsID LOGON_DATABASE_VALUE = new FormsID(435, "LOGON_DATABASE_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_OLDPASSWORD_LABEL.
     */
    public static final FormsID LOGON_OLDPASSWORD_LABEL = new FormsID(436, "LOGON_OLDPASSWORD_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_NEWPASSWORD_LABEL.
     */
    public static final FormsID LOGON_NEWPASSWORD_LABEL = new FormsID(437, "LOGON_NEWPASSWORD_LABEL");
    /**
     *  Constant FormsID for LOGON_RETYPE_PASSWORD_LABEL.
     */
    public static final FormsID LOGON_RETYPE_PASSWORD_LABEL = new FormsID(438, "LOGON_RETYPE_PASSWORD_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_OLDPASSWORD_VALUE.
     */
    public static final FormsID LOGON_OLDPASSWORD_VALUE = new FormsID(439, "LOGON_OLDPASSWORD_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_NEWPASSWORD_VALUE.
     */
    public static final FormsID LOGON_NEWPASSWORD_VALUE = new FormsID(440, "LOGON_NEWPASSWORD_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_LOGON_RETYPE_PASSWORD_VALUE.
     */
    public static final FormsID LOGON_RETYPE_PASSWORD_VALUE = new FormsID(441, "LOGON_RETYPE_PASSWORD_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_DISPERR_SQL_LABEL.
     */
    public static final FormsID DISPERR_SQL_LABEL = new FormsID(442, "DISPERR_SQL_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_DISPERR_ERROR_LABEL.
     */
    public static final FormsID DISPERR_ERROR_LABEL = new FormsID(443, "DISPERR_ERROR_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_DISPERR_SQL_VALUE.
     */
    public static final FormsID DISPERR_SQL_VALUE = new FormsID(444, "DISPERR_SQL_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_DISPERR_ERROR_VALUE.
     */
    public static final FormsID DISPERR_ERROR_VALUE = new FormsID(445, "DISPERR_ERROR_VALUE");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_ROWS.
     */
    public static final FormsID LOV_ROWS = new FormsID(446, "LOV_ROWS");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_AUTOSIZECOLS.
     */
    public static final FormsID LOV_AUTOSIZECOLS = new FormsID(447, "LOV_AUTOSIZECOLS");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_DEFINECOL.
     */
    public static final FormsID LOV_DEFINECOL = new FormsID(448, "LOV_DEFINECOL");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_COLRALIGN.
     */
    public static final FormsID LOV_COLRALIGN = new FormsID(449, "LOV_COLRALIGN");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_SELECTION.
     */
    public static final FormsID LOV_SELECTION = new FormsID(450, "LOV_SELECTION");
    /**
     *  Constant FormsID for DispTool_LOV_REQUEST_ROW.
     */
    public static final FormsID LOV_REQUEST_ROW = new FormsID(451, "LOV_REQUEST_ROW");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_AUTOREDUCECHAR.
     */
    public static final FormsID LOV_AUTOREDUCECHAR = new FormsID(452, "LOV_AUTOREDUCECHAR");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_UNREDUCE.
     */
    public static final FormsID LOV_UNREDUCE = new FormsID(453, "LOV_UNREDUCE");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_FIND_VAL.
     */
    public static final FormsID LOV_FIND_VAL = new FormsID(454, "LOV_FIND_VAL");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_LONGLIST_LABEL.
     */
    public static final FormsID LOV_LONGLIST_LABEL = new FormsID(455, "LOV_LONGLIST_LABEL");
    /**
     *  Constant FormsID for DispTool_PROP_LOV_NOTLONGLIST.
     */
    public static final FormsID LOV_NOTLONGLIST = new FormsID(456, "LOV_NOTLONGLIST");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_BOTTOM_TITLE.
     */
    public static final FormsID EDITOR_BOTTOM_TITLE = new FormsID(457, "EDITOR_BOTTOM_TITLE");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_VALUE_REQD.
     */
    public static final FormsID EDITOR_VALUE_REQD = new FormsID(458, "EDITOR_VALUE_REQD");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_VSCROLL.
     */
    public static final FormsID EDITOR_VSCROLL = new FormsID(459, "EDITOR_VSCROLL");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_SCROLLBAR.
     */
    public static final FormsID EDITOR_SCROLLBAR = new FormsID(460, "EDITOR_SCROLLBAR");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_MULTILINE.
     */
    public static final FormsID EDITOR_MULTILINE = new FormsID(461, "EDITOR_MULTILINE");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PESRCHREP.
     */
    public static final FormsID EDITOR_PESRCHREP = new FormsID(462, "EDITOR_PESRCHREP");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PESRCHFOR.
     */
    public static final FormsID EDITOR_PESRCHFOR = new FormsID(463, "EDITOR_PESRCHFOR");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PEREPLWTH.
     */
    public static final FormsID EDITOR_PEREPLWTH = new FormsID(464, "EDITOR_PEREPLWTH");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PEREPLACE.
     */
    public static final FormsID EDITOR_PEREPLACE = new FormsID(465, "EDITOR_PEREPLACE");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PEREPALL.
     */
    public static final FormsID EDITOR_PEREPALL = new FormsID(466, "EDITOR_PEREPALL");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PECONTBEGIN.
     */
    public static final FormsID EDITOR_PECONTBEGIN = new FormsID(467, "EDITOR_PECONTBEGIN");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PECONTINUE.
     */
    public static final FormsID EDITOR_PECONTINUE = new FormsID(468, "EDITOR_PECONTINUE");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PEENDREG.
     */
    public static final FormsID EDITOR_PEENDREG = new FormsID(469, "EDITOR_PEENDREG");
    /**
     *  Constant FormsID for DispTool_PROP_EDITOR_PENOMATCH.
     */
    public static final FormsID EDITOR_PENOMATCH = new FormsID(470, "EDITOR_PENOMATCH");
    /**
     *  Constant FormsID for DispTool_PROP_PARAM_MUSTFILL.
     */
    public static final FormsID PARAM_MUSTFILL = new FormsID(471, "PARAM_MUSTFILL");
    /**
     *  Constant FormsID for DispTool_PROP_PARAM_REQUIRED.
     */
    public static final FormsID PARAM_REQUIRED = new FormsID(472, "PARAM_REQUIRED");
    /**
     *  Constant FormsID for DispTool_PROP_PARAM_NUM_DISPLAYED.
     */
    public static final FormsID PARAM_NUM_DISPLAYED = new FormsID(473, "PARAM_NUM_DISPLAYED");
    /**
     *  Constant FormsID for DispTool_PROP_PARAM_ERR_REQUIRED.
     */
    public static final FormsID PARAM_ERR_REQUIRED = new FormsID(474, "PARAM_ERR_REQUIRED");
    /**
     *  Constant FormsID for DispTool_PROP_PARAM_ERR_MUSTFILL.
     */
    public static final FormsID PARAM_ERR_MUSTFILL = new FormsID(475, "PARAM_ERR_MUSTFILL");
    /**
     *  Constant FormsID for Objects_EVENT_ALERT_DISMISS.
     */
    public static final FormsID EVENT_ALERT_DISMISS = new FormsID(476, "EVENT_ALERT_DISMISS");
    /**
     *  Constant FormsID for Objects_EVENT_MENU.
     */
    public static final FormsID EVENT_MENU = new FormsID(477, "EVENT_MENU");
    /**
     *  Constant FormsID for Objects_EVENT_WINSYS.
     */
    public static final FormsID EVENT_WINSYS = new FormsID(478, "EVENT_WINSYS");
    /**
     *  Constant FormsID for Objects_EVENT_SCROLL.
     */
    public static final FormsID EVENT_SCROLL = new FormsID(479, "EVENT_SCROLL");
    /**
     *  Constant FormsID for Objects_SDK_EVENT_WINDOW_FINAL.
     */
    public static final FormsID EVENT_WINDOW_FINAL = new FormsID(480, "EVENT_WINDOW_FINAL");
    /**
     *  Constant FormsID for Objects_EVENT_SHOWOPTIONS.
     */
    public static final FormsID EVENT_SHOWOPTIONS = new FormsID(481, "EVENT_SHOWOPTIONS");
    /**
     *  Constant FormsID for Objects_EVENT_DELIMAGE.
     */
    public static final FormsID EVENT_DELIMAGE = new FormsID(482, "EVENT_DELIMAGE");
    /**
     *  Constant FormsID for Objects_EVENT_USER_DEFINED.
     */
    public static final FormsID EVENT_USER_DEFINED = new FormsID(483, "EVENT_USER_DEFINED");
    /**
     *  Constant FormsID for DispTool_NODE_STATE.
     */
    public static final FormsID NODE_STATE = new FormsID(484, "NODE_STATE");
    /**
     *  Constant FormsID for DispTool_NUM_CHILD_NODES.
     */
    public static final FormsID NUM_CHILD_NODES = new FormsID(485, "NUM_CHILD_NODES");
    /**
     *  Constant FormsID for DispTool_NUM_SELECTED.
     */
    public static final FormsID NUM_SELECTED = new FormsID(486, "NUM_SELECTED");
    /**
     *  Constant FormsID for Objects_DispTool_SDKPROP_SELECT_NODE.
     */
    public static final FormsID SELECT_NODE = new FormsID(487, "SELECT_NODE");
    /**
     *  Constant FormsID for Objects_EVENT_SELECTED.
     */
    public static final FormsID EVENT_SELECTED = new FormsID(488, "EVENT_SELECTED");
    /**
     *  Constant FormsID for Objects_EVENT_EXPANDED.
     */
    public static final FormsID EVENT_EXPANDED = new FormsID(489, "EVENT_EXPANDED");
    /**
     *  Constant FormsID for Objects_EVENT_COLLAPSED.
     */
    public static final FormsID EVENT_COLLAPSED = new FormsID(490, "EVENT_COLLAPSED");
    /**
     *  Constant FormsID for Objects_EVENT_ACTIVATED.
     */
    public static final FormsID EVENT_ACTIVATED = new FormsID(491, "EVENT_ACTIVATED");
    /**
     *  Constant FormsID for Objects_EVENT_DESELECTED.
     */
    public static final FormsID EVENT_DESELECTED = new FormsID(492, "EVENT_DESELECTED");
    /**
     *  Constant FormsID for DispTool_REQUESTED_EVENTS.
     */
    public static final FormsID REQUESTED_EVENTS = new FormsID(493, "REQUESTED_EVENTS");
    /**
     *  Constant FormsID for DispTool_ADD_NODE.
     */
    public static final FormsID ADD_NODE = new FormsID(494, "ADD_NODE");
    /**
     *  Constant FormsID for DispTool_DELETE_NODE.
     */
    public static final FormsID DELETE_NODE = new FormsID(495, "DELETE_NODE");
    /**
     *  Constant FormsID for DispTool_MULTI_SELECT.
     */
    public static final FormsID MULTI_SELECT = new FormsID(496, "MULTI_SELECT");
    /**
     *  Constant FormsID for DispTool_SHOW_LINES.
     */
    public static final FormsID SHOW_LINES = new FormsID(497, "SHOW_LINES");
    /**
     *  Constant FormsID for DispTool_SHOW_SYMBOLS.
     */
    public static final FormsID SHOW_SYMBOLS = new FormsID(498, "SHOW_SYMBOLS");
    /**
     *  Constant FormsID for DispTool_ALTER_NODE.
     */
    public static final FormsID ALTER_NODE = new FormsID(499, "ALTER_NODE");
    /**
     *  Constant FormsID for DispTool_NODE_ID.
     */
    public static final FormsID NODE_ID = new FormsID(500, "NODE_ID");
    /**
     *  Constant FormsID for DispTool_TREE_FREEZE.
     */
    public static final FormsID TREE_FREEZE = new FormsID(501, "TREE_FREEZE");
    /**
     *  Constant FormsID for DispTool_NODE_ANCHOR.
     */
    public static final FormsID NODE_ANCHOR = new FormsID(502, "NODE_ANCHOR");
    /**
     *  Constant FormsID for DispTool_NODE_OFFSET.
     */
    public static final FormsID NODE_OFFSET = new FormsID(503, "NODE_OFFSET");
    /**
     *  Constant FormsID for DispTool_NODE_SELECTION.
     */
    public static final FormsID NODE_SELECTION = new FormsID(504, "NODE_SELECTION");
    /**
     *  Constant FormsID for Objects_DispTool_NODE_DATA.
     */
    public static final FormsID NODE_DATA = new FormsID(505, "NODE_DATA");
    /**
     *  Constant FormsID for DispTool_NUM_CHILDREN.
     */
    public static final FormsID NUM_CHILDREN = new FormsID(506, "NUM_CHILDREN");
    /**
     *  Constant FormsID for DispTool_RESET_CHILDREN.
     */
    public static final FormsID RESET_CHILDREN = new FormsID(507, "RESET_CHILDREN");
    /**
     *  Constant FormsID for In_PROP_JHELP_TOPICID.
     */
    public static final FormsID JHELP_TOPICID = new FormsID(508, "JHELP_TOPICID");
    /**
     *  Constant FormsID for In_PROP_HBOOK_TITLE.
     */
    public static final FormsID HBOOK_TITLE = new FormsID(509, "HBOOK_TITLE");
    /**
     *  Constant FormsID for Misc_SERVER_USER_PARAMS.
     */
    public static final FormsID SERVER_USER_PARAMS = new FormsID(510, "SERVER_USER_PARAMS");
    /**
     *  Constant FormsID for In_PROP_ALL_PROPERTIES.
     */
    public static final FormsID ALL_PROPERTIES = new FormsID(511, "ALL_PROPERTIES");
    /**
     *  Constant FormsID for In_PROP_ALL_LISTENERS.
     */
    public static final FormsID ALL_LISTENERS = new FormsID(512, "ALL_LISTENERS");
    /**
     *  Constant FormsID for Misc_ACCESSIBILITY_SUPPORT.
     */
    public static final FormsID ACCESSIBILITY_SUPPORT = new FormsID(513, "ACCESSIBILITY_SUPPORT");
    /**
     *  Constant FormsID for Misc_ACCESSIBILITY_DESC.
     */
    public static final FormsID ACCESSIBILITY_DESC = new FormsID(514, "ACCESSIBILITY_DESC");
    /**
     *  Constant FormsID for Misc_ACCESSIBILITY_NAME.
     */
    public static final FormsID ACCESSIBILITY_NAME = new FormsID(515, "ACCESSIBILITY_NAME");
    /**
     *  Constant FormsID for In_PROP_KEYBINDING.
     */
    public static final FormsID KEYBINDING = new FormsID(516, "KEYBINDING");
    /**
     *  Constant FormsID for Perf_HEARTBEAT.
     */
    public static final FormsID HEARTBEAT = new FormsID(517, "HEARTBEAT");
    /**
     *  Constant FormsID for Misc_SB_NONBLOCKING.
     */
    public static final FormsID SB_NONBLOCKING = new FormsID(518, "SB_NONBLOCKING");
    /**
     *  Constant FormsID for Perf_LATENCY_CHECK.
     */
    public static final FormsID LATENCY_CHECK = new FormsID(519, "LATENCY_CHECK");
    /**
     *  Constant FormsID for DispTool_DELETE_CHILDREN.
     */
    public static final FormsID DELETE_CHILDREN = new FormsID(520, "DELETE_CHILDREN");
    /**
     *  Constant FormsID for Windows_PROP_FOCUSLIST_REMOVE.
     */
    public static final FormsID FOCUSLIST_REMOVE = new FormsID(521, "FOCUSLIST_REMOVE");
    /**
     *  Constant FormsID for Windows_STBAR_REMOVE_LAMPS.
     */
    public static final FormsID STBAR_REMOVE_LAMPS = new FormsID(522, "STBAR_REMOVE_LAMPS");
    /**
     *  Constant FormsID for Misc_CTIME_MESSAGE.
     */
    public static final FormsID CTIME_MESSAGE = new FormsID(523, "CTIME_MESSAGE");
    /**
     *  Constant FormsID for Misc_CTIME_ENABLE.
     */
    public static final FormsID CTIME_ENABLE = new FormsID(524, "CTIME_ENABLE");
    /**
     *  Constant FormsID for Misc_NLS_LANG.
     */
    public static final FormsID NLS_LANG = new FormsID(525, "NLS_LANG");
    /**
     *  Constant FormsID for DataTypes_DATETIME_LOCAL_TZ.
     */
    public static final FormsID DATETIME_LOCAL_TZ = new FormsID(526, 529, "DATETIME_LOCAL_TZ");
    /**
     *  Constant FormsID for DataTypes_DEFAULT_LOCAL_TZ.
     */
    public static final FormsID DEFAULT_LOCAL_TZ = new FormsID(527, 530, "DEFAULT_LOCAL_TZ");
    /**
     *  Constant FormsID for DataTypes_OK_TO_PASTE.
     */
    public static final FormsID OK_TO_PASTE = new FormsID(528, 531, "OK_TO_PASTE");
    /**
     *  Constant FormsID for DataTypes_SELECTION_START.
     */
    public static final FormsID SELECTION_START = new FormsID(529, 532, "SELECTION_START");
    /**
     *  Constant FormsID for DataTypes_SELECTION_END.
     */
    public static final FormsID SELECTION_END = new FormsID(530, 533, "SELECTION_END");
    /**
     *  Constant FormsID for DataTypes_STOP_QUERY_LABEL.
     */
    public static final FormsID STOP_QUERY_LABEL = new FormsID(531, 534, "STOP_QUERY_LABEL");
    /**
     *  Constant FormsID for DataTypes_WINSYS_RECORD_NAMES.
     */
    public static final FormsID WINSYS_RECORD_NAMES = new FormsID(532, 538, "WINSYS_RECORD_NAMES");
    /**
     *  Constant FormsID for DataTypes_WINDOW_NAME.
     */
    public static final FormsID WINDOW_NAME = new FormsID(533, 539, "WINDOW_NAME");
    /**
     *  Constant FormsID for DataTypes_ROWLOCK_REQUIRED.
     */
    public static final FormsID ROWLOCK_REQUIRED = new FormsID(534, 537, "ROWLOCK_REQUIRED");
    /**
     *  Constant FormsID for DataTypes_MONITOR.
     */
    public static final FormsID MONITOR = new FormsID(535, 536, "MONITOR");
    /**
     *  Constant FormsID for CER_PROP_ASYNC Message.
     */
    public static final FormsID ASYNC_MESSAGE = new FormsID(526, "ASYNC_MESSAGE");
    /**
     *  Constant FormsID for CER_PROP_ASYNC_UPDATE.
     */
    public static final FormsID UPDATE_ASYNC_PROCESSING = new FormsID(527, "UPDATE_ASYNC_PROCESSING");
    /**
     *  Constant FormsID for Windows_PROP_right_MAX_LENGTH_IS_BYTES.
     */
    public static final FormsID MAX_LENGTH_IS_BYTES = new FormsID(528, "MAX_LENGTH_IS_BYTES");
    /**
     *  Constant FormsID for Client_RT_MSE_PRSD_NODE.
     */
    public static final FormsID RT_MSE_PRSD_NODE = new FormsID(535, "RT_MSE_PRSD_NODE");
    /**
     *  Constant FormsID for MONITOR_START field of timer for Form 11g msgs sent to Forms client.
     */
    public static final FormsID MONITOR_START = new FormsID(540, "MONITOR_START");
    /**
     *  Constant FormsID for BLOCK_SCROLLER_ID (Behavioral Property).
     */
    public static final FormsID BLOCK_SCROLLER_ID = new FormsID(541, "BLOCK_SCROLLER_ID");
    /**
     *  Constant FormsID for MOUSE_DOWN_MSG_SENT - Mousedown msg sent for this item.
     */
    public static final FormsID MOUSE_DOWN_MSG_SENT = new FormsID(542, 542, 555, "MOUSE_DOWN_MSG_SENT");
    /**
     *  Constant FormsID for JAVASCRIPT_EVENT (JavaScript msg types).
     */
    public static final FormsID JAVASCRIPT_EVENT = new FormsID(546, "JAVASCRIPT_EVENT");
    /**
     *  Constant FormsID for JAVASCRIPT_EVENT_NAME.
     */
    public static final FormsID JAVASCRIPT_EVENT_NAME = new FormsID(547, "JAVASCRIPT_EVENT_NAME");
    /**
     *  Constant FormsID for JAVASCRIPT_EVENT_VALUE.
     */
    public static final FormsID JAVASCRIPT_EVENT_VALUE = new FormsID(548, "JAVASCRIPT_EVENT_VALUE");
    /**
     *  Constant FormsID for WINSYS_JS_EXPRESSION.
     */
    public static final FormsID WINSYS_JS_EXPRESSION = new FormsID(549, "WINSYS_JS_EXPRESSION");
    /**
     *  Constant FormsID for Misc_JAVASCRIPT_ENABLED.
     */
    public static final FormsID JAVASCRIPT_ENABLED = new FormsID(550, "JAVASCRIPT_ENABLED");
    /**
     *  Constant FormsID for Windows_MULTIBYTE_MNEMONIC.
     */
    public static final FormsID MULTIBYTE_MNEMONIC = new FormsID(551, "MULTIBYTE_MNEMONIC");
    /**
     *  Constant FormsID for Perf_JAVASCRIPT_BLOCKS_HEARTBEAT.
     */
    public static final FormsID JAVASCRIPT_BLOCKS_HEARTBEAT = new FormsID(552, "JAVASCRIPT_BLOCKS_HEARTBEAT");
    /**
     *  Constant FormsID for JAVASCRIPT_DONE.
     */
    public static final FormsID JAVASCRIPT_DONE = new FormsID(553, "JAVASCRIPT_DONE");
    /**
     *  Constant FormsID for JAVASCRIPT_RETURN_VALUE.
     */
    public static final FormsID JAVASCRIPT_RETURN_VALUE = new FormsID(554, "JAVASCRIPT_RETURN_VALUE");
    /**
     *  Constant FormsID for CLIENT_IDLE_EXPIRED.
     */
    public static final FormsID CLIENT_IDLE_EXPIRED = new FormsID(560, "CLIENT_IDLE_EXPIRED");
    /**
     *  Constant FormsID for CLIENT_IDLE_DURATION.
     */
    public static final FormsID CLIENT_IDLE_DURATION = new FormsID(561, "CLIENT_IDLE_DURATION");
    /**
     *  Constant FormsID for MAX_EVENT_WAIT.
     */
    public static final FormsID MAX_EVENT_WAIT = new FormsID(562, "MAX_EVENT_WAIT");
    /**
     *  Constant FormsID for SSO_LOGOUT.
     */
    public static final FormsID SSO_LOGOUT = new FormsID(563, "SSO_LOGOUT");
    /**
     *  Constant FormsID for WEBSTART_SESSION value in Alert Msg properties to denote app Launched by WebStart.
     */
    public static final FormsID WEBSTART_SESSION = new FormsID(564, "WEBSTART_SESSION");
    /**
     *  Constant FormsID for STAND_ALONE_APP value in Alert Msg properties to denote app is Stand alone.
     */
    public static final FormsID STAND_ALONE_APP = new FormsID(565, "STAND_ALONE_APP");
    /**
     *  Constant FormsID for Windows_PROP_right_PLAY_AUDIO.
     */
    public static final FormsID PLAY_AUDIO = new FormsID(566, "PLAY_AUDIO");
    /**
     *  Constant FormsID for Windows_PROP_QUIET.
     */
    public static final FormsID QUIET = new FormsID(567, "QUIET");
    /**
     *  Constant FormsID for GRADIENT.
     */
    public static final FormsID GRADIENT = new FormsID(568, "GRADIENT");
    /**
     *  Constant FormsID for BACKGROUND_IMAGE_VALUE.
     */
    public static final FormsID BACKGROUND_IMAGE_VALUE = new FormsID(569, "BACKGROUND_IMAGE_VALUE");
    /**
     *  Constant FormsID for BACKGROUND_IMAGE_FIXED_SIZE.
     */
    public static final FormsID BACKGROUND_IMAGE_FIXED_SIZE = new FormsID(570, "BACKGROUND_IMAGE_FIXED_SIZE");
    /**
     *  Constant FormsID for Arbitrary generic custom property.
     */
    public static final FormsID CUSTOM_GENERIC_PROPERTY = new FormsID(1, "CUSTOM_GENERIC_PROPERTY");
    /**
     *  Constant FormsID for client side argument to FlexWindow work, has obsolete runtime.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT = new FormsID(2600,
            "CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT");
    /**
     *  Constant FormsID for client side function to FlexWindow work.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION = new FormsID(2601,
            "CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION");
    /**
     *  Constant FormsID for custom: notify that window has been deactivated and closed, e.g. because of GO_BLOCK with calling blocks enabled.
     */
    public static final FormsID CUSTOM_WINDOW_DEACTIVATED = new FormsID(9000001, "CUSTOM_WINDOW_DEACTIVATED");
    /**
     *  Constant FormsID for custom: notify TextField to clear focus.
     */
    public static final FormsID CUSTOM_CLEAR_FOCUS = new FormsID(9000002, "CUSTOM_CLEAR_FOCUS");
    /**
     *  Constant FormsID for custom: notify Choice to unselect e.g. because undo was selected.
     */
    public static final FormsID CUSTOM_UNSELECT = new FormsID(9000003, "CUSTOM_UNSELECT");
    /**
     *  Constant FormsID for custom: notify Forms wrapper p that it is closing.
     */
    public static final FormsID CUSTOM_FORMS_CLOSE = new FormsID(9000004, "CUSTOM_FORMS_CLOSE");
    /**
     *  Constant FormsID for custom: XML message for proxied call to server.
     */
    public static final FormsID CUSTOM_XML_MESSAGE = new FormsID(9000005, "CUSTOM_XML_MESSAGE");
    /**
     *  Constant FormsID for Pop up Edit window.
     */
    public static final FormsID CUSTOM_EDITBOX_MSG_CREATE = new FormsID(20101, "CUSTOM_EDITBOX_MSG_CREATE");
    /**
     *  Constant FormsID for Popdown Edit window.
     */
    public static final FormsID CUSTOM_EDITBOX_MSG_DONE = new FormsID(20102, "CUSTOM_EDITBOX_MSG_DONE");
    /**
     *  Constant FormsID for Accept value Edit window.
     */
    public static final FormsID CUSTOM_EDITBOX_FUNCTION_OK = new FormsID(9000006, "CUSTOM_EDITBOX_FUNCTION_OK");
    /**
     *  Constant FormsID for Cancel Edit window.
     */
    public static final FormsID CUSTOM_EDITBOX_FUNCTION_CANCEL = new FormsID(9000007, "CUSTOM_EDITBOX_FUNCTION_CANCEL");
    /**
     *  Constant FormsID for PageUp Event.
     */
    public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP = new FormsID(9000008,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP");
    /**
     *  Constant FormsID for PageDown Event.
     */
    public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN = new FormsID(9000009,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN");
    /**
     *  Constant FormsID for LineUp Event.
     */
    public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP = new FormsID(9000010,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP");
    /**
     *  Constant FormsID for LineDown Event.
     */
    public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN = new FormsID(9000011,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN");
    /**
     *  Constant FormsID for Drag Scrollbar Event.
     */
    public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR = new FormsID(9000012,
            "CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR");
    /**
     *  Constant FormsID for Pop up Info window.
     */
    public static final FormsID CUSTOM_INFOBOX_MSG_CREATE = new FormsID(20201, "CUSTOM_INFOBOX_MSG_CREATE");
    /**
     *  Constant FormsID for Popdown Info window.
     */
    public static final FormsID CUSTOM_INFOBOX_MSG_DONE = new FormsID(20202, "CUSTOM_INFOBOX_MSG_DONE");
    /**
     *  Constant FormsID for Pop up ResponseBox window.
     */
    public static final FormsID CUSTOM_RESPONSEBOX_MSG_CREATE = new FormsID(20301, "CUSTOM_RESPONSEBOX_MSG_CREATE");
    /**
     *  Constant FormsID for Popdown Response window.
     */
    public static final FormsID CUSTOM_RESPONSEBOX_MSG_DONE = new FormsID(20302, "CUSTOM_RESPONSEBOX_MSG_DONE");
    /**
     *  Constant FormsID for Validate the response.
     */
    public static final FormsID CUSTOM_RESPONSEBOX_MSG_VALIDATE = new FormsID(20303, "CUSTOM_RESPONSEBOX_MSG_VALIDATE");
    /**
     *  Constant FormsID for Validate the response.
     */
    public static final FormsID CUSTOM_RESPONSEBOX_MSG_VALIDATE_REPLY = new FormsID(20304,
            "CUSTOM_RESPONSEBOX_MSG_VALIDATE_REPLY");
    /**
     *  Constant FormsID for Accept the response.
     */
    public static final FormsID CUSTOM_RESPONSEBOX_FUNCTION_OK = new FormsID(9000013,
            "CUSTOM_RESPONSEBOX_FUNCTION_OK");
    /**
     *  Constant FormsID for Cancel the response.
     */
    public static final FormsID CUSTOM_RESPONSEBOX_FUNCTION_CANCEL = new FormsID(9000014,
            "CUSTOM_RESPONSEBOX_FUNCTION_CANCEL");
    /**
     *  Constant FormsID for Create new Flexwindow.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CREATE = new FormsID(260141,
            "CUSTOM_FLEXWINDOW_FUNCTION_CREATE");
    /**
     *  Constant FormsID for Add segment to flexwindow.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_ADDSEGMENT = new FormsID(260142,
            "CUSTOM_FLEXWINDOW_FUNCTION_ADDSEGMENT");
    /**
     *  Constant FormsID for Add field to a segment.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_ADDFIELD = new FormsID(260143,
            "CUSTOM_FLEXWINDOW_FUNCTION_ADDFIELD");
    /**
     *  Constant FormsID for Delete a segment.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DELETESEG = new FormsID(260144,
            "CUSTOM_FLEXWINDOW_FUNCTION_DELETESEG");
    /**
     *  Constant FormsID for Set the valid field when app does not receive onfieldvalidated callback.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_FIELDVALID = new FormsID(260145,
            "CUSTOM_FLEXWINDOW_FUNCTION_FIELDVALID");
    /**
     *  Constant FormsID for Set the valid record when app does not recieve donevalidatingrecord callback.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DONEVALIDATING = new FormsID(260146,
            "CUSTOM_FLEXWINDOW_FUNCTION_DONEVALIDATING");
    /**
     *  Constant FormsID for Set the field value.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SETFIELD = new FormsID(260147,
            "CUSTOM_FLEXWINDOW_FUNCTION_SETFIELD");
    /**
     *  Constant FormsID for Clear the field value.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARFIELD = new FormsID(260148,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEARFIELD");
    /**
     *  Constant FormsID for Clear segment.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARSEG = new FormsID(260149,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEARSEG");
    /**
     *  Constant FormsID for Segment all values are reset to null.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARALL = new FormsID(260150,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEARALL");
    /**
     *  Constant FormsID for Set the field input and output flags.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_ENABLEFIELD = new FormsID(260151,
            "CUSTOM_FLEXWINDOW_FUNCTION_ENABLEFIELD");
    /**
     *  Constant FormsID for Draw flexwindow on the screen.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOW = new FormsID(260152,
            "CUSTOM_FLEXWINDOW_FUNCTION_SHOW");
    /**
     *  Constant FormsID for Move to the next field.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_NEXTFIELD = new FormsID(260153,
            "CUSTOM_FLEXWINDOW_FUNCTION_NEXTFIELD");
    /**
     *  Constant FormsID for Move to the indicated field.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_GOTOFIELD = new FormsID(260155,
            "CUSTOM_FLEXWINDOW_FUNCTION_GOTOFIELD");
    /**
     *  Constant FormsID for Disable user input temporarily.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_BLOCKINPUT = new FormsID(260156,
            "CUSTOM_FLEXWINDOW_FUNCTION_BLOCKINPUT");
    /**
     *  Constant FormsID for Enable user input disabled by BlockInput.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_UNBLOCKINPUT = new FormsID(260157,
            "CUSTOM_FLEXWINDOW_FUNCTION_UNBLOCKINPUT");
    /**
     *  Constant FormsID for Validate the field.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD = new FormsID(260181,
            "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD");
    /**
     *  Constant FormsID for Check if application currently has input focus.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS = new FormsID(260182,
            "CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS");
    /**
     *  Constant FormsID for Call the LOV.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_LOV = new FormsID(260185,
            "CUSTOM_FLEXWINDOW_FUNCTION_LOV");
    /**
     *  Constant FormsID for Undraw the flexwindow.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEAR = new FormsID(260186,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEAR");
    /**
     *  Constant FormsID for Undraw the flexwindow.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CANCEL = new FormsID(260187,
            "CUSTOM_FLEXWINDOW_FUNCTION_CANCEL");
    /**
     *  Constant FormsID for User has confirmed the data entry.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_OK = new FormsID(260188,
            "CUSTOM_FLEXWINDOW_FUNCTION_OK");
    /**
     *  Constant FormsID for User has requested a query.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_FIND = new FormsID(260189,
            "CUSTOM_FLEXWINDOW_FUNCTION_FIND");
    /**
     *  Constant FormsID for User has requested help.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_HELP = new FormsID(260190,
            "CUSTOM_FLEXWINDOW_FUNCTION_HELP");
    /**
     *  Constant FormsID for Segment validation.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK = new FormsID(260191,
            "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK");
    /**
     *  Constant FormsID for Defines the initial value of a field.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD = new FormsID(260193,
            "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD");
    /**
     *  Constant FormsID for Defines the initial values of all fields of the segment.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK = new FormsID(260194,
            "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK");
    /**
     *  Constant FormsID for Edit the field value.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD = new FormsID(260195,
            "CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD");
    /**
     *  Constant FormsID for Show possible ways to fill field.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOWVALUES = new FormsID(260196,
            "CUSTOM_FLEXWINDOW_FUNCTION_SHOWVALUES");
    /**
     *  Constant FormsID for Show possible actions to be taken on the field.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOWACTIONS = new FormsID(260197,
            "CUSTOM_FLEXWINDOW_FUNCTION_SHOWACTIONS");
    /**
     *  Constant FormsID for OBSOLETE method.
     */
    public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_PROTOCOL = new FormsID(260198,
            "CUSTOM_FLEXWINDOW_FUNCTION_PROTOCOL");
    /**
     *  Constant FormsID to represent a popup on a SpreadTable item.
     */
    public static final FormsID CUSTOM_JAVACONTAINER_FUNCTION_SPREADTABLE_SELECTPOPUPMENU = new FormsID(9000015,
            "CUSTOM_JAVACONTAINER_FUNCTION_SPREADTABLE_SELECTPOPUPMENU");

    // 6i
    private final Integer m_propId_version6i;

    // 10g
    private final Integer m_propId_version10g;

    // 11g
    private final Integer m_propId_version11g;

    // 12
    private final Integer m_propId_version12;

    private final String m_name;

    /**
     * Constructs <code>FormsID</code> with the given IDs and name; the value 'propId_10g' is also used for Forms 11g and 12.
     * 
     * @param propId_6i The ID for this Forms property in Form 6i
     * @param propId_10g The ID for this Forms property in Form 10g, 11g and 12
     * @param name the name of this Forms Property
     */
    private FormsID(Integer propId_6i, Integer propId_10g, String name) {
        // The 10g ID is reused for both 11g and 12. For example, DATETIME_LOCAL_TZ (526, 529) maps
        // to 526 in 6i and to 529 in 10g, 11g and 12.
        this(propId_6i, propId_10g, propId_10g, name);
    }

    /**
     * Constructs <code>FormsID</code> with the given IDs and name; the value 'propId_10g' is also used for Forms 11g,
     * and the value 'propId_11g' is used for Forms 12.
     * 
     * @param propId_6i The ID for this Forms property in Form 6i
     * @param propId_10g The ID for this Forms property in Form 10g and 11g
     * @param propId_11g The ID for this Forms property in Form 12
     * @param name the name of this Forms Property
     */
    private FormsID(Integer propId_6i, Integer propId_10g, Integer propId_11g, String name) {
        // The 10g ID is passed twice, so 11g reuses the 10g ID and only Forms 12 gets its own
        // value. For example, MOUSE_DOWN_MSG_SENT (542, 542, 555) maps to 542 in 6i, 10g and 11g,
        // and to 555 in 12.
        this(propId_6i, propId_10g, propId_10g, propId_11g, name);
    }

    /**
     * Constructs <code>FormsID</code> with the given IDs and name
     * 
     * @param propId_6i The ID for this Forms property in Form 6i
     * @param propId_10g The ID for this Forms property in Form 10g
     * @param propId_11g The ID for this Forms property in Form 11g
     * @param propId_12 The ID for this Forms property in Form 12
     * @param name the name of this Forms Property
     */
    private FormsID(Integer propId_6i, Integer propId_10g, Integer propId_11g, Integer propId_12, String name) {
        this.m_propId_version6i = propId_6i;
        this.m_propId_version10g = propId_10g;
        this.m_propId_version11g = propId_11g;
        this.m_propId_version12 = propId_12;
        this.m_name = name;

        // An ID that is the same in all four versions goes only into mIdPool. Any other ID goes
        // only into the per-version maps, never both. The lookup maps are declared above the
        // constants on purpose: static initialisers run in source order, so moving a map below the
        // first constant would leave it null when this constructor runs.
        if ((propId_6i != null) && (propId_10g != null) && (propId_11g != null) && (propId_12 != null)
                && (propId_6i.intValue() == propId_10g.intValue()) && (propId_6i.intValue() == propId_11g.intValue())
                && (propId_6i.intValue() == propId_12.intValue())) {
            // Both the constants and createCustomFormsID land here, because they pass one ID for
            // every version. getInstance reaches these entries only through its fallback, after
            // the version map has no match.
            mIdPool.put(propId_6i, this);
        } else {
            // A per-version entry can share its number with an mIdPool entry. For example,
            // DATETIME_LOCAL_TZ puts 526 in the 6i map, while ASYNC_MESSAGE puts 526 in mIdPool.
            // getInstance(Version6i, 526) returns DATETIME_LOCAL_TZ, and getInstance(Version10g,
            // 526) falls back to ASYNC_MESSAGE.
            if (propId_6i != null) {
                // HashMap.put replaces an earlier entry with the same key. A later constant with
                // the same 6i ID therefore hides the earlier one from getInstance, and no error is
                // raised.
                mVersion6iMap.put(propId_6i, this);
            }

            if (propId_10g != null) {
                // This follows the same overwrite rule as the 6i map. Only the last constant
                // registered for a given 10g ID can be found by number.
                mVersion10gMap.put(propId_10g, this);
            }

            if (propId_11g != null) {
                mVersion11gMap.put(propId_11g, this);
            }

            if (propId_12 != null) {
                FormsID.mVersion12Map.put(propId_12, this);
            }
        }

        // Names are keyed exactly as given, case included. A second instance with the same name
        // replaces the first in this map, although the first keeps its own IDs.
        mIdPoolByName.put(name, this);
    }

    /**
     * Constructs <code>FormsID</code> with the given ID and name.
     * 
     * @param propId The ID for this Forms property
     * @param name the name of this Forms Property
     */
    private FormsID(Integer propId, String name) {
        // Passing one ID for every version means the all-equal branch above files this instance in
        // mIdPool.
        this(propId, propId, name);
    }

    /**
     * Allows to define custom, arbitary ID numbers that do not have conflicts
     * with predefined ones. Should be used if a new customer property is needed that is
     * not available for all client types. In this case specific properties, messages
     * and arguments have to be created, but there is no risk of conflicting IDs, as the
     * IDs are determined dynamically. For constant Forms IDs see {@link FormsID}.
     * The constructed <code>FormsID</code> is registered in a pool.
     * The same pool is used for querying for existing <code>FormsID</code> instances.
     * 
     * @param name the name used to identify this property instance
     * @return dynamically determined <code>FormsID</code> with given name
     */
    public static synchronized FormsID createCustomFormsID(String name) {
        // check first, if there is a name entry already
        FormsID existingId = FormsID.mIdPoolByName.get(name);
        // If the name already exists, the existing instance is returned and no new ID is used.
        // Calling this twice with "X" therefore yields the same object and the same number. The
        // lookup is case-sensitive, so "x" and "X" would get different IDs.
        if (existingId != null) {
            return existingId;
        }

        // return a new dynamically generated entry
        return new FormsID(++FormsID.registerredPropertyIndexbase, name);
    }

    /**
     * Returns the Forms ID that is used by Forms to identify the property.
     * 
     * @param version the Forms version
     * @return the ID that is used by Forms to identify the property.
     */
    public int getVersionSpecificID(FormsVersion version) {
        // Returning an int auto-unboxes the stored Integer, so a null ID for the requested version
        // would throw NullPointerException. A null version throws NullPointerException at the
        // switch itself.
        switch (version) {
        case Version6i:
            return m_propId_version6i;

        case Version10g:
            return m_propId_version10g;

        case Version11g:
            return m_propId_version11g;

        case Version12:
            return m_propId_version12;

        default:
            // Any version without a case of its own is treated like 10g.
            return m_propId_version10g;
        }
    }

    /**
     * Returns the unique property name.
     * 
     * @return the unique property name
     */
    public String getName() {
        return m_name;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public int hashCode() {
        // The hash is taken from the exact name string.
        return m_name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof FormsID)) {
            return false;
        }

        if (o == this) {
            return true;
        }

        FormsID another = (FormsID) o;

        // Two instances with names that differ only in case count as equal. The IDs are not
        // compared, so instances with the same name but different numbers are equal.
        if (getName().equalsIgnoreCase(another.getName())) {
            return true;
        }

        return false;
    }

    /**
     * Returns a <code>FormsID</code> that has the 'propId' as value for property ID in the given version,
     * falling back to the IDs shared by all versions.
     * 
     * @param version the Forms version
     * @param propId the property ID
     * @return a <code>FormsID</code> that has the 'propId' as value for property ID, or null if none is registered.
     */
    public static synchronized FormsID getInstance(FormsVersion version, int propId) {
        // For IDs that are not shared, the version-specific map has priority. The shared pool is
        // consulted only when the version map has no entry. That order lets a number such as 526
        // mean different properties in 6i and 10g.
        FormsID result = null;

        switch (version) {
        case Version6i:
            result = FormsID.mVersion6iMap.get(propId);
            break;

        case Version10g:
            result = FormsID.mVersion10gMap.get(propId);
            break;

        case Version11g:
            result = FormsID.mVersion11gMap.get(propId);
            break;

        case Version12:
            result = FormsID.mVersion12Map.get(propId);
            break;
        default:
            // Unknown versions use the 10g map, matching the default in getVersionSpecificID.
            result = FormsID.mVersion10gMap.get(propId);
        }

        if (result != null) {
            return result;
        }

        // This returns null when the ID is registered neither for this version nor as a shared ID.
        // Custom IDs from createCustomFormsID are found here for every version.
        return FormsID.mIdPool.get(propId);
    }

    /**
     * Returns a <code>FormsID</code> that has 'name' as property name.
     * 
     * @param name the property name, e.g. "NAME"
     * @return a <code>FormsID</code> that has 'name' as property name, or null if none is registered.
     */
    public static synchronized FormsID getInstanceByName(String name) {
        // The match is exact and case-sensitive, unlike equals. An unknown name returns null.
        return FormsID.mIdPoolByName.get(name);
    }
}
