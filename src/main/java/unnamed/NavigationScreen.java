/*
 * Car App Library screen that rebuilds a navigation template from the shared GlobalState each time
 * the host asks for one. The constructor registers a navigation callback on the NavigationManager
 * with a main-thread executor, then attaches a lifecycle observer. onGetTemplate first brings the
 * manager's started or ended state in line with GlobalState, using navigating to remember what was
 * last sent. It then picks one info panel by priority and draws a 128x128 maneuver icon for turn
 * steps. It adds a travel estimate when an arrival time is known, and finishes with the header and
 * map action strips and a background color.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;

import androidx.car.app.CarContext;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.DateTimeWithZone;
import androidx.car.app.model.Distance;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.navigation.model.Lane;
import androidx.car.app.navigation.model.Maneuver;
import androidx.car.app.navigation.model.MessageInfo;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.Step;
import androidx.car.app.navigation.model.TravelEstimate;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

public final class NavigationScreen extends Screen {
    public final MapRenderer host;
    public final NavigationManager navigationManager;
    public final RenderTask navigationListener;

    /**
     * Last navigation state passed to navigationManager. onGetTemplate compares it with
     * GlobalState so navigationStarted or navigationEnded goes out only on a change.
     */
    public boolean navigating;

    public long lastUpdate;

    public String instruction;

    public boolean voiceEnabled;

    public NavigationScreen(CarContext carContext, MapRenderer host) {
        super(carContext);
        this.host = host;
        instruction = "";

        navigationManager = carContext.getCarService(NavigationManager.class);

        navigationListener = new RenderTask(5, this);

        NavigationCallback navigationCallback = new NavigationCallback(7);

        {
            // checkMainThread runs before the executor is chosen and again before the manager's
            // callback fields are written directly.
            ThreadChecks.checkMainThread();

            Context context = navigationManager.carContext;
            Executor executor;

            // API 28 and later use the context's main executor. Older releases wrap the main
            // looper in a MainThreadExecutor, so in both cases callbacks are posted to the main
            // looper.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = Api28Helper.getMainExecutor(context);
            } else {

                Handler handler = new Handler(context.getMainLooper());

                executor = new MainThreadExecutor(handler.getLooper());
            }

            ThreadChecks.checkMainThread();
            // Executor and callback are stored as a pair. If auto drive is already on, the new
            // callback is told at once through onAutoDriveEnabled.
            navigationManager.navigationManagerCallbackExecutor = executor;
            navigationManager.navigationManagerCallback = navigationCallback;
            if (navigationManager.isAutoDriveEnabled) {
                navigationManager.onAutoDriveEnabled();
            }

        }
        lifecycle.addObserver((NavigationLifecycleObserver) new NavigationLifecycleObserver(
                (NavigationScreen) this));
    }

    /**
     * Builds a new template on every call from GlobalState and never reuses an earlier one. An
     * arrived trip counts as not navigating even when GlobalState.navigating is still true.
     */
    @Override
    public final CarTemplate onGetTemplate() {
        // Navigation counts as active only while navigating and not yet arrived.
        boolean navigate = GlobalState.navigating && !GlobalState.arrived;
        boolean recalculating = GlobalState.recalculating;
        // Only a change since the last call reaches the manager. For example, navigating false
        // with GlobalState navigating true and arrived false sends navigationStarted once, and
        // later calls send nothing until the state flips again.
        if (navigate != navigating) {
            NavigationManager manager = navigationManager;
            // Any exception from the start or end dispatch is swallowed. navigating is updated
            // either way, so a failed dispatch is not attempted again on the next call.
            try {
                if (navigate) {
                    ThreadChecks.checkMainThread();

                    // If the manager already counts as navigating, nothing is sent. Without a
                    // callback the "No callback has been set" error is raised instead, and the
                    // catch below absorbs it.
                    if (manager.isNavigating) {
                    } else if (manager.navigationManagerCallback == null) {
                        CallbackDispatcher.throwIllegalState("No callback has been set");
                    } else {
                        // isNavigating is set before the dispatch, so a second start request finds
                        // it true and sends nothing.
                        manager.isNavigating = true;
                        manager.hostDispatcher.dispatch("navigation", "navigationStarted", new CallbackDispatcher(21));

                    }
                } else {
                    ThreadChecks.checkMainThread();
                    // navigationEnded is sent only if the manager still counts as navigating.
                    if (manager.isNavigating) {
                        manager.isNavigating = false;

                        manager.hostDispatcher.dispatch("navigation", "navigationEnded", new CallbackDispatcher(20));
                    }
                }
            } catch (Exception ignored) {

            }

            navigating = navigate;
        }

        NavigationTemplateBuilder builder = new NavigationTemplateBuilder();

        // Priority order: no state yet, then recalculating (loading), then off route, then a turn step,
        // then a plain follow message, and finally the idle texts.
        if (!GlobalState.stateReceived) {
            CarTextHolder info = new CarTextHolder("Abre Rodada en el m\u00f3vil");
            info.setText("Rodada tiene que estar abierta en el tel\u00e9fono");
            builder.navigationInfo = new MessageInfo(info);
        } else if (navigate && recalculating) {
            // While recalculating, the panel is only a loading routing info, with no step or
            // distance.
            RoutingInfoBuilder message = new RoutingInfoBuilder();
            message.loading = true;

            builder.navigationInfo = message.build();
        } else if (navigate && GlobalState.offRoute) {
            CarTextHolder info = new CarTextHolder("Fuera de ruta");
            info.setText("Vuelve a la l\u00ednea azul");
            builder.navigationInfo = new MessageInfo(info);
        } else if (navigate && GlobalState.maneuverCode >= 0 && GlobalState.stepMeters >= 0.0) {
            String cue = "Sigue la ruta";

            String summary = GlobalState.stepText;
            {
                // An empty stepText falls back to the default cue text.
                if (summary.length() != 0) {
                    cue = summary;
                }
                summary = cue;
            }
            // No lane guidance is given; the Step gets this empty list.
            ArrayList<Lane> lanes = new ArrayList<>();

            CarText titulo = CarText.create(summary);
            CarTextRules textRules = CarTextRules.STEP_CUE;
            textRules.validate(titulo);

            // exitNumber is read once here. The roundabout drawing below uses its raw value, while
            // the Maneuver gets the value adjusted for type 34.
            int maneuverCode = GlobalState.maneuverCode;
            int exitNumber = GlobalState.exitNumber;

            // Map the route's turn code to a Maneuver type.
            int type;
            // Example: code 13 or 14 gives type 34, the only type that takes the exit-number path
            // below. Codes 10, 11 and 15 share type 11, and any code not listed, such as 12 or 16,
            // gives 0.
            switch (maneuverCode) {
                case 1: type = 36; break;
                case 2: type = 7; break;
                case 3: type = 5; break;
                case 4: type = 9; break;
                case 5: type = 8; break;
                case 6: type = 6; break;
                case 7: type = 10; break;
                case 8: type = 3; break;
                case 9: type = 4; break;
                case 10:
                case 11:
                case 15: type = 11; break;
                case 13:
                case 14: type = 34; break;
                case 17: type = 23; break;
                case 18: type = 24; break;
                default: type = 0; break;
            }

            boolean exitRequired = false;

            {
                int roundaboutExit = exitNumber;

                // Whether type 0, from an unlisted code, passes is left to Maneuver.isValidType.
                if (!Maneuver.isValidType(type)) {
                    CallbackDispatcher.throwIllegalArgument("Maneuver must have a valid type");
                    return null;
                } else {
                    // A new icon is drawn on every call. All coordinates below are pixels on this
                    // 128x128 canvas, where y grows downward and the entry stem starts near the
                    // bottom at y=120.
                    Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);

                    // The 13-pixel stroke is shared by the stem and turn lines. Only the
                    // roundabout ring uses a thinner 10-pixel stroke.
                    Paint paint = Projection.strokePaint(13.0F);

                    switch (maneuverCode) {
                        case 10:
                        case 11:
                        case 15:
                            // U-turn
                            canvas.drawLine(80.0F, 118.0F, 80.0F, 50.0F, paint);
                            canvas.drawArc(new RectF(40.0F, 30.0F, 80.0F, 70.0F), 0.0F, -180.0F, false, paint);
                            canvas.drawLine(40.0F, 50.0F, 40.0F, 80.0F, paint);
                            Projection.drawArrowHead(canvas, 40.0F, 92.0F, 180.0F);
                            break;
                        case 13:
                        case 14: {
                            // Roundabout with the exit marked and numbered
                            canvas.drawCircle(64.0F, 60.0F, 24.0F, Projection.strokePaint(10.0F));
                            canvas.drawLine(64.0F, 120.0F, 64.0F, 84.0F, paint);

                            // Angles run clockwise from straight up, with x = sin and y = -cos
                            // about the ring centre (64,60). Exit 1 gives 90 (right), exit 2 gives
                            // 0 (up) and exit 3 gives -90 (left). Exit 4 and above clamp to -180
                            // (down), and exits below 1 draw as exit 1.
                            float startAngle = 90.0F - ((roundaboutExit < 1 ? 1 : roundaboutExit) - 1) * 90.0F;
                            if (startAngle < -180.0F) startAngle = -180.0F;

                            double radians = Math.toRadians(startAngle);
                            // The exit line runs from the ring edge at radius 24 out to radius 54.
                            // For exit 2 that is from (64,36) up to (64,6).
                            float x1 = (float) (Math.sin(radians) * 24.0) + 64.0F;
                            float y1 = 60.0F - (float) (Math.cos(radians) * 24.0);
                            float x2 = (float) (Math.sin(radians) * 54.0) + 64.0F;
                            float y2 = 60.0F - (float) (Math.cos(radians) * 54.0);
                            canvas.drawLine(x1, y1, x2, y2, paint);

                            // endAngle comes out the same as startAngle, so the arrowhead points
                            // along the exit line.
                            float endAngle = 90.0F - ((roundaboutExit < 1 ? 1 : roundaboutExit) - 1) * 90.0F;
                            if (endAngle < -180.0F) endAngle = -180.0F;
                            Projection.drawArrowHead(canvas, x2, y2, endAngle);
                            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
                            ring.setColor(Color.WHITE);
                            ring.setTextSize(26.0F);
                            ring.setTextAlign(Paint.Align.CENTER);
                            ring.setFakeBoldText(true);
                            // The label is drawn only for a positive exit number, so an exit of 0
                            // or below draws exit 1's line with no number.
                            if (roundaboutExit > 0)
                                canvas.drawText(String.valueOf(roundaboutExit), 64.0F, 69.0F, ring);
                            break;
                        }
                        default: {
                            // Straight stem with an arrow bent by the turn angle
                            float arrowAngle;
                            // Same angle convention as the roundabout: 0 is straight on, negatives
                            // bend left and positives bend right. For example, code 2 turns -90
                            // and code 9 turns 25.
                            switch (maneuverCode) {
                                case 2: arrowAngle = -90.0F; break;
                                case 3: arrowAngle = -45.0F; break;
                                case 4: arrowAngle = -135.0F; break;
                                case 5: arrowAngle = 90.0F; break;
                                case 6: arrowAngle = 45.0F; break;
                                case 7: arrowAngle = 135.0F; break;
                                case 8: arrowAngle = -25.0F; break;
                                case 9: arrowAngle = 25.0F; break;
                                case 17: arrowAngle = -40.0F; break;
                                case 18: arrowAngle = 40.0F; break;
                                default: arrowAngle = 0.0F; break;
                            }
                            canvas.drawLine(64.0F, 120.0F, 64.0F, 66.0F, paint);
                            // The tip sits 46 pixels from the elbow at (64,66). For -90 it lands
                            // at (18,66), and for 0 at (64,20).
                            double radians = Math.toRadians(arrowAngle);
                            float tipY = 66.0F - (float) (Math.cos(radians) * 46.0);
                            float tipX = (float) (Math.sin(radians) * 46.0) + 64.0F;
                            canvas.drawLine(64.0F, 66.0F, tipX, tipY, paint);
                            Projection.drawArrowHead(canvas, tipX, tipY, arrowAngle);
                            break;
                        }
                    }

                    // The drawn bitmap becomes the maneuver icon, checked against the maneuver
                    // icon rules and given no tint color.
                    IconCompat icon = IconCompat.createWithBitmap(bitmap);
                    CarIconRules.MANEUVER.validateIcon(icon);
                    CarIcon canvasIcon = new CarIcon(icon, (CarColor)null, CarIcon.TYPE_CUSTOM);

                    // For type 34 the exit number is raised to at least 1, so the following "valid
                    // exit number" check cannot fail. Other types get roundaboutExit = 0.
                    if (type == 34) {
                        exitRequired = true;
                        if (exitNumber < 1)
                            exitNumber = 1;

                        // Only reached for type 34, after exitNumber has already been raised to at
                        // least 1.
                        if (!Maneuver.isValidTypeWithExitNumber(type)) {
                            CallbackDispatcher.throwIllegalArgument("Maneuver does not include roundaboutExitNumber");
                            return null;
                        } else {
                              if (exitNumber < 1) {
                                    CallbackDispatcher.throwIllegalArgument("Maneuver must include a valid exit number");
                                    return null;
                             } else roundaboutExit = exitNumber;

                        }
                    } else roundaboutExit = 0;

                    // A type that requires an exit number can only get here through the type 34
                    // branch. A type that takes an exit angle is rejected, since the Maneuver
                    // below always gets an angle of 0.
                    if (!Maneuver.isExitNumberRequired(type) || exitRequired) {
                        if (!Maneuver.isValidTypeWithExitAngle(type)) {
                            // roundaboutExit is the adjusted exit number for type 34 and 0 for
                            // every other type.
                            Maneuver maneuver = new Maneuver(type, roundaboutExit, 0, canvasIcon);
                            CarText roadText;

                            // An empty roadName means no road name is shown.
                            if (GlobalState.roadName.length() > 0) {
                                String road = GlobalState.roadName;

                                {
                                    // Locale.ROOT makes the upper-casing independent of the device
                                    // language.
                                    Locale locale = Locale.ROOT;
                                    road = road.toUpperCase(locale);
                                }

                                roadText = CarText.create(road);
                                textRules = CarTextRules.ROAD_NAME;
                                textRules.validate(roadText);
                            } else {
                                roadText = null;
                            }

                            RoutingInfoBuilder stepBuilder = new RoutingInfoBuilder();

                            // The Step gets the maneuver, the empty lane list, a null third
                            // argument, the cue as its title and the road name (null when there is
                            // none).
                            Step step = new Step(maneuver, lanes, null, titulo, roadText);

                            {
                                double d2 = GlobalState.stepMeters;

                                Distance distance = Distances.fromMeters(d2);
                                stepBuilder.currentStep = step;
                                stepBuilder.currentDistance = distance;
                             }

                            builder.navigationInfo = stepBuilder.build();


                            } else {
                            CallbackDispatcher.throwIllegalArgument("Maneuver missing roundaboutExitAngle");
                            return null;
                        }
                    } else {
                        CallbackDispatcher.throwIllegalArgument("Maneuver missing roundaboutExitNumber");
                        return null;
                    }
                }
            }
        } else if (navigate) {
            // Navigating without a usable step falls back to a plain message that shows the route
            // name.
            CarTextHolder info = new CarTextHolder("Sigue la ruta");
            info.setText(GlobalState.routeName);
            builder.navigationInfo = new MessageInfo(info);
        } else {
            String idleText;

            // Idle title: "Has llegado" once arrived, otherwise the app name.
            CarTextHolder info = new CarTextHolder(GlobalState.arrived ? "Has llegado" : "Rodada");

            // Outside a room a hint is shown. In a room with no riders the text is "En la rodada".
            // Otherwise Support.join gets riders.size() + 1, so 2 riders pass 3.
            if (!GlobalState.inRoom) idleText = "Sin ruta \u00b7 \u00abM\u00e1s\u00bb \u2192 \u00bfA d\u00f3nde vamos?";
            else if (GlobalState.riders.isEmpty()) idleText = "En la rodada";
            else   idleText = Support.join(GlobalState.riders.size() + 1, "En la rodada: ");

            info.setText(idleText);


            builder.navigationInfo = new MessageInfo(info);
        }

        // The estimate is added only while navigating and when arrivalMillis is positive; 0 or
        // less leaves the template without one.
        if (navigate && GlobalState.arrivalMillis > 0L) {
            // Seconds until arrivalMillis, clamped at 0. A timestamp 90 000 ms ahead gives 90.
            // Because of the clamp, the check below never fires.
            long remainingSeconds = Math.max(0L, (GlobalState.arrivalMillis - System.currentTimeMillis()) / 1000L);

            double remainingMeters = GlobalState.remainingMeters;

            Distance remaining = Distances.fromMeters(remainingMeters);

            long epochMillis = GlobalState.arrivalMillis;
            // The arrival time is shown in the device's default time zone.
            TimeZone timezone = TimeZone.getDefault();

            TravelEstimateBuilder estimate = new TravelEstimateBuilder(remaining, DateTimeWithZone.create(epochMillis, timezone));

            if (remainingSeconds < 0L && remainingSeconds != -1L) {
                CallbackDispatcher.throwIllegalArgument("Remaining time must be a larger than or equal to zero, or set to REMAINING_TIME_UNKNOWN");
                return null;
            }

            estimate.remainingTimeSeconds = remainingSeconds;

            TravelEstimate build = new TravelEstimate(estimate);
            if (build.getRemainingTimeSeconds() < 0L && build.getRemainingTimeSeconds() != -1L) {
                CallbackDispatcher.throwIllegalArgument("The destination travel estimate's remaining time must be greater or equal to zero");
                return null;
            }
            builder.destinationEstimate = build;
        }

        // The header strip has four text actions. The first is titled "Callar" or "Hablar"
        // depending on GlobalState.micOpen. Three of them report clicks through
        // ScreenClickListener with this screen and a different constructor argument each, while
        // "Repetir" uses RepeatClickListener.
        ActionStripBuilder actions = new ActionStripBuilder();
        ActionBuilder btnQuiet = new ActionBuilder();
        btnQuiet.title = CarText.create(GlobalState.micOpen ? "Callar" : "Hablar");
        btnQuiet.onClickDelegate = OnClickDelegateImpl.create(new ScreenClickListener(this));
        actions.addAction(btnQuiet.build());
        ActionBuilder btnVoice = new ActionBuilder();
        btnVoice.title = CarText.create("Avisos");
        btnVoice.onClickDelegate = OnClickDelegateImpl.create(new ScreenClickListener(1, this));
        actions.addAction(btnVoice.build());
        ActionBuilder btnReplay = new ActionBuilder();
        btnReplay.title = CarText.create("Repetir");
        btnReplay.onClickDelegate = OnClickDelegateImpl.create(new RepeatClickListener());
        actions.addAction(btnReplay.build());
        ActionBuilder btnMenu = new ActionBuilder();
        btnMenu.title = CarText.create("Más");
        btnMenu.onClickDelegate = OnClickDelegateImpl.create(new ScreenClickListener(2, this));
        actions.addAction(btnMenu.build());

        if (actions.actions.isEmpty()) {
            CallbackDispatcher.throwIllegalState("Action strip must contain at least one action");
            return null;
        }
        ActionStrip header = new ActionStrip(actions);
        ActionRules acciones = ActionRules.NAVIGATION;
        // The header actions are validated against the NAVIGATION action rules before the strip is
        // set on the builder.
        acciones.validate(header.getActions());
        builder.actionStrip = header;

        // The map strip holds three icon-only actions, loaded by name through Projection.loadIcon.
        // Each icon is validated against MAP_ACTION before use.
        ActionStripBuilder mapActions = new ActionStripBuilder();
        ActionBuilder zoomIn = new ActionBuilder();
        CarIcon zoomInIcon = Projection.loadIcon("mas");
        CarIconRules canvasIcon = CarIconRules.MAP_ACTION;
        canvasIcon.validate(zoomInIcon);
        zoomIn.icon = zoomInIcon;
        zoomIn.onClickDelegate = OnClickDelegateImpl.create(new ScreenClickListener(3, this));

        mapActions.addAction(zoomIn.build());

        ActionBuilder zoomOut = new ActionBuilder();
        CarIcon zoomOutIcon = Projection.loadIcon("menos");
        canvasIcon.validate(zoomOutIcon);
        zoomOut.icon = zoomOutIcon;
        zoomOut.onClickDelegate = OnClickDelegateImpl.create(new ScreenClickListener(4, this));
        mapActions.addAction(zoomOut.build());
        ActionBuilder centerBtn = new ActionBuilder();
        CarIcon centerIcon = Projection.loadIcon("centrar");
        canvasIcon.validate(centerIcon);
        centerBtn.icon = centerIcon;
        centerBtn.onClickDelegate = OnClickDelegateImpl.create(new ScreenClickListener(5, this));
        mapActions.addAction(centerBtn.build());

        if (mapActions.actions.isEmpty()) {
            CallbackDispatcher.throwIllegalState("Action strip must contain at least one action");
            return null;
        }

        ActionStrip mapStrip = new ActionStrip(mapActions);
        acciones = ActionRules.MAP;
        acciones.validate(mapStrip.getActions());
        builder.mapActionStrip = mapStrip;

        // The same value is passed for both colors, so the background does not change between day
        // and night.
        CarColor background = CarColor.createCustom(-15906911, -15906911);

        CarColorRules colorRules = CarColorRules.DEFAULT;
        colorRules.validate(background);
        builder.backgroundColor = background;

        if (builder.actionStrip == null) {
            CallbackDispatcher.throwIllegalState("Action strip for this template must be set");
            return null;
        }

        NavigationTemplate template = new NavigationTemplate(builder);
        return template;
    }
}
