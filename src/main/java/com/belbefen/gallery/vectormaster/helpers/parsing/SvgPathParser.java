/*
 * Turns an SVG path data string into an android.graphics.Path. parsePath walks the string through
 * a PathDataReader cursor, reading each command letter and its numbers. It tracks the current
 * point, the subpath start and the last curve control point itself, and issues the matching Path
 * calls. Arcs go to addSvgArc, which converts the SVG end-point form into an oval and angles for
 * Path.addArc. Lowercase commands are offsets from the tracked current point, so that state must
 * be updated after every command.
 */
package com.belbefen.gallery.vectormaster.helpers.parsing;

import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

public class SvgPathParser {

    /**
     * Unknown letters are logged and skipped rather than ending the parse; the reader's pos
     * indexes pathData directly.
     */
    public static Path parsePath(String pathData) {
        final int length = pathData.length();
        PathDataReader pathDataReader = new PathDataReader(pathData);
        pathDataReader.skipSeparators();
        final Path path = new Path();
        // Its starting value matches no case, so a number before any letter goes to the default
        // branch, which logs it and steps past one character.
        char previousCommand = 'x';
        float currentX = 0.0f;
        float currentY = 0.0f;
        // The command handled in the previous pass, used by L and l to spot a zero-length line
        // right after a move.
        char lastCommand = 'm';
        float subpathStartX = 0.0f;
        float subpathStartY = 0.0f;
        // Control point nearest the end of the last C, S, Q or T, which a following S or T
        // reflects through the current point.
        float controlX = 0.0f;
        float controlY = 0.0f;
        while (pathDataReader.pos < length) {
            char command = pathData.charAt(pathDataReader.pos);
            // A letter is consumed here. A digit, '.' or '-' leaves pos on the number so it
            // becomes an argument of the repeated command, and extra pairs after M or m are turned
            // into lines.
            if (!Character.isDigit(command) && command != '.' && command != '-') {
                pathDataReader.next();
            } else if (previousCommand == 'M') {
                command = 'L';
            } else if (previousCommand == 'm') {
                command = 'l';
            } else {
                command = previousCommand;
            }
            // curve commands keep their last control point for a following smooth curve
            boolean keepControlPoint = false;
            switch (command) {
                case 'A':
                case 'a': {
                    final float radiusX = pathDataReader.readFloat();
                    final float radiusY = pathDataReader.readFloat();
                    final float rotation = pathDataReader.readFloat();
                    // Each flag counts as set only when its number truncates to exactly 1.
                    final int largeArcFlag = (int) pathDataReader.readFloat();
                    final int sweepFlag = (int) pathDataReader.readFloat();
                    float endX = pathDataReader.readFloat();
                    float endY = pathDataReader.readFloat();
                    if (command == 'a') {
                        endX += currentX;
                        endY += currentY;
                    }
                    addSvgArc(path, currentX, currentY, endX, endY, radiusX, radiusY, rotation, largeArcFlag == 1, sweepFlag == 1);
                    currentX = endX;
                    currentY = endY;
                    break;
                }
                case 'C':
                case 'c': {
                    float x1 = pathDataReader.readFloat();
                    float y1 = pathDataReader.readFloat();
                    // The second control point goes straight into controlX/controlY for a
                    // following S to reflect.
                    controlX = pathDataReader.readFloat();
                    controlY = pathDataReader.readFloat();
                    float endX = pathDataReader.readFloat();
                    float endY = pathDataReader.readFloat();
                    if (command == 'c') {
                        x1 += currentX;
                        controlX += currentX;
                        endX += currentX;
                        y1 += currentY;
                        controlY += currentY;
                        endY += currentY;
                    }
                    path.cubicTo(x1, y1, controlX, controlY, endX, endY);
                    currentX = endX;
                    currentY = endY;
                    keepControlPoint = true;
                    break;
                }
                case 'H':
                case 'h': {
                    float x = pathDataReader.readFloat();
                    if (command == 'h') {
                        // Path moves by x from its own last point, then x is made absolute so
                        // currentX tracks the same end; v below does the same for y.
                        path.rLineTo(x, 0.0f);
                        x += currentX;
                    } else {
                        path.lineTo(x, currentY);
                    }
                    currentX = x;
                    break;
                }
                case 'L':
                case 'l': {
                    float x = pathDataReader.readFloat();
                    float y = pathDataReader.readFloat();
                    if (command == 'l') {
                        // Drawn unless it follows a move and has zero length: m 5 5 l 0 0 falls
                        // through to a dot at (5, 5).
                        if (lastCommand != 'M' && lastCommand != 'm' || x != 0.0f || y != 0.0f) {
                            path.rLineTo(x, y);
                            currentY += y;
                            currentX += x;
                            break;
                        }
                        x += currentX;
                        y += currentY;
                    } else if (lastCommand != 'M' && lastCommand != 'm' || x != currentX || y != currentY) {
                        path.lineTo(x, y);
                        currentX = x;
                        currentY = y;
                        break;
                    }
                    // a zero-length line right after a move is drawn as a dot
                    path.addCircle(x, y, 1.0f, Path.Direction.CW);
                    break;
                }
                case 'M':
                case 'm': {
                    subpathStartX = pathDataReader.readFloat();
                    subpathStartY = pathDataReader.readFloat();
                    if (command == 'm') {
                        // The offset counts from the tracked current point, which a close has moved
                        // back to the subpath start; Path's own last point would still be the last
                        // point drawn.
                        path.moveTo(currentX + subpathStartX, currentY + subpathStartY);
                        subpathStartX = currentX + subpathStartX;
                        subpathStartY = currentY + subpathStartY;
                        currentX = subpathStartX;
                        currentY = subpathStartY;
                        break;
                    }
                    path.moveTo(subpathStartX, subpathStartY);
                    currentX = subpathStartX;
                    currentY = subpathStartY;
                    break;
                }
                case 'Q':
                case 'q': {
                    float x1 = pathDataReader.readFloat();
                    float y1 = pathDataReader.readFloat();
                    float endX = pathDataReader.readFloat();
                    float endY = pathDataReader.readFloat();
                    if (command == 'q') {
                        endX += currentX;
                        endY += currentY;
                        x1 += currentX;
                        y1 += currentY;
                    }
                    path.quadTo(x1, y1, endX, endY);
                    controlX = x1;
                    controlY = y1;
                    currentX = endX;
                    currentY = endY;
                    keepControlPoint = true;
                    break;
                }
                case 'S':
                case 's': {
                    float x2 = pathDataReader.readFloat();
                    float y2 = pathDataReader.readFloat();
                    float endX = pathDataReader.readFloat();
                    float endY = pathDataReader.readFloat();
                    if (command == 's') {
                        x2 += currentX;
                        endX += currentX;
                        y2 += currentY;
                        endY += currentY;
                    }
                    // first control point is the reflection of the previous one
                    currentX = currentX * 2.0f - controlX;
                    currentY = currentY * 2.0f - controlY;
                    path.cubicTo(currentX, currentY, x2, y2, endX, endY);
                    controlX = x2;
                    controlY = y2;
                    currentX = endX;
                    currentY = endY;
                    keepControlPoint = true;
                    break;
                }
                case 'T':
                case 't': {
                    float endX = pathDataReader.readFloat();
                    float endY = pathDataReader.readFloat();
                    if (command == 't') {
                        endX += currentX;
                        endY += currentY;
                    }
                    controlX = currentX * 2.0f - controlX;
                    controlY = 2.0f * currentY - controlY;
                    path.quadTo(controlX, controlY, endX, endY);
                    currentX = endX;
                    currentY = endY;
                    keepControlPoint = true;
                    break;
                }
                case 'V':
                case 'v': {
                    float y = pathDataReader.readFloat();
                    if (command == 'v') {
                        path.rLineTo(0.0f, y);
                        y += currentY;
                    } else {
                        path.lineTo(currentX, y);
                    }
                    currentY = y;
                    break;
                }
                case 'Z':
                case 'z': {
                    path.close();
                    currentX = subpathStartX;
                    currentY = subpathStartY;
                    break;
                }
                default: {
                    Log.w("PATH_PARSER", "Invalid path command: " + command);
                    pathDataReader.next();
                    break;
                }
            }
            // Non-curve commands reset the control point to the current point, so an S or T after
            // them reflects onto the current point itself.
            if (!keepControlPoint) {
                controlX = currentX;
                controlY = currentY;
            }
            pathDataReader.skipSeparators();
            previousCommand = command;
            lastCommand = previousCommand;
        }
        return path;
    }

    /**
     * Converts the SVG arc form (two end points, radii, rotation in degrees and two flags) into
     * the axis-aligned oval and the start and sweep angles in degrees that Path.addArc takes. It
     * rotates into the ellipse frame, grows radii that are too small, solves the centre, then
     * measures angles from it. Example: (0, 0) to (10, 0) with radii 1 and rotation 0 gives radii
     * 5, centre (5, 0), start 180 and sweep 180 with the sweep flag, -180 without.
     */
    private static void addSvgArc(Path path, double x0, double y0,
            double x, double y,
            double r1, double r2, double angle,
            boolean largeArc, boolean sweep) {

        // Convert to center coordinate system
        final double dx = (x0 - x) / 2;
        final double dy = (y0 - y) / 2;
        // xp/yp is the start point relative to the chord midpoint, rotated by -angle into the
        // ellipse's axes; the example gives (-5, 0).
        final double xp = Math.cos(Math.toRadians(angle % 360)) * dx
                + Math.sin(Math.toRadians(angle % 360)) * dy;
        final double yp = -Math.sin(Math.toRadians(angle % 360)) * dx
                + Math.cos(Math.toRadians(angle % 360)) * dy;

        double rx = Math.abs(r1);
        double ry = Math.abs(r2);

        // Above 1 the ellipse cannot reach both points, so both radii are scaled by its root to
        // just fit; in the example lambdaSq is 25 and both radii become 5.
        final double lambdaSq = (xp * xp) / (rx * rx) + (yp * yp) / (ry * ry);
        if (lambdaSq > 1) {
            final double root = Math.sqrt(lambdaSq);
            rx = root * rx;
            ry = root * ry;
        }

        // Of the two possible centres, this sign picks the one whose arc agrees with the large-arc
        // and sweep flags.
        final double sign = largeArc == sweep ? -1.0 : 1.0;
        double sq = (rx * rx * (ry * ry) - rx * rx * (yp * yp) - ry * ry * (xp * xp))
                / (rx * rx * (yp * yp) + ry * ry * (xp * xp));
        // Rounding can push sq just below zero after the radii were scaled to fit; clamping keeps
        // sqrt from giving NaN.
        sq = sq < 0 ? 0 : sq;
        final double coef = sign * Math.sqrt(sq);
        final double cxp = coef * (rx * yp / ry);
        final double cyp = coef * -(ry * xp / rx);

        final double cx = cxp * Math.cos(Math.toRadians(angle % 360))
                - cyp * Math.sin(Math.toRadians(angle % 360))
                + (x0 + x) / 2;
        final double cy = cxp * Math.sin(Math.toRadians(angle % 360))
                + cyp * Math.cos(Math.toRadians(angle % 360))
                + (y0 + y) / 2;

        final double ux = (xp - cxp) / rx;
        final double uy = (yp - cyp) / ry;
        final double vx = (-xp - cxp) / rx;
        final double vy = (-yp - cyp) / ry;

        final double uMag = Math.sqrt(ux * ux + uy * uy);
        // acos covers only 0 to 180 degrees; the sign of uy extends the start angle to the range
        // -180 to 180.
        double startAngle = Math.acos(ux / uMag) * (uy < 0 ? -1.0 : 1.0);
        startAngle = Math.toDegrees(startAngle);

        final double uvMag = Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy));
        double arcAngleDeg = (ux * vx + uy * vy) / uvMag;
        // The angle between u and v comes from their dot product, signed by their cross product;
        // in the example u = (-1, 0) and v = (1, 0) give 180.
        arcAngleDeg = Math.acos(arcAngleDeg) * (ux * vy - uy * vx < 0 ? -1.0 : 1.0);
        arcAngleDeg = Math.toDegrees(arcAngleDeg);

        // A cleared sweep flag needs a negative sweep and a set one a positive sweep, so a full
        // turn is added or removed when the sign disagrees.
        if (!sweep && arcAngleDeg > 0) {
            arcAngleDeg -= 360;
        } else if (sweep && arcAngleDeg < 0) {
            arcAngleDeg += 360;
        }

        arcAngleDeg %= 360;
        startAngle %= 360;
        final RectF oval = new RectF(
                (float) (cx - rx), (float) (cy - ry),
                (float) (cx + rx), (float) (cy + ry));
        path.addArc(oval, (float) startAngle, (float) arcAngleDeg);
    }
}
