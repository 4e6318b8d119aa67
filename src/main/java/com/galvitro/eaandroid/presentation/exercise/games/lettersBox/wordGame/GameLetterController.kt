/*
 * Runs a word-search round on a SurfaceView. Each expression of the loaded game is laid out as a
 * grid of 50-pixel letter cells, a background loop in execute redraws the grid and watches the
 * countdown, and touch events build a path of orthogonally adjacent cells into a word. On release
 * the word, forward or reversed, is checked against the expression's word positions. A hit
 * protects and colors its cells and removes the word from wordsList and wordsPosition; finding the
 * last word advances to the next expression or finishes the game. A main-looper runnable ticks
 * every 50 ms, draining secondsRemaining and growing jokerTime, and two jokers reveal first
 * letters and random letters of unfound words. gridLetters, letters, currentLetters and
 * protectedLetters are shared by the drawing thread and the main thread, and draw and rebuilds
 * lock on letters.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox.wordGame

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.SecondLetterGridPosition
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.GameInterface
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.GameLetter
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.TimerInterface
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.Word
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Random
import java.util.Vector

// Character used for empty grid cells
private const val BLANK_LETTER_CHAR = '\uDBFF'

/**
 * Holds all state for one game session. currentExpression selects the active expression of
 * currentGame, and most methods read that expression directly instead of caching it.
 */
class GameLetterController(private val mContext: Context,
                           private val surface: SurfaceView){
    /**
     * Wall-clock time of the previous tick; 0 means the next tick starts a fresh measurement and
     * adds nothing to timeTracker.
     */
    var auxTimeTracker: Long = 0
    /**
     * Real elapsed milliseconds summed across ticks, kept separately from the fixed 50 ms steps
     * applied to secondsRemaining.
     */
    var timeTracker: Long = 0
    /**
     * Holds milliseconds left in the round and drops by 50 per tick; execute fires the timeout
     * once it reaches 0 or below.
     */
    var secondsRemaining: Long = 0
    /**
     * Milliseconds accumulated for joker progress, reported to gameInterface.updateJokers on each
     * tick while time remains.
     */
    var jokerTime: Long = 0
    var lastJokerUpdate: Int = -1
    var wordsList: MutableList<String> = mutableListOf()
    var wordsPosition: MutableList<WordsPosition> = mutableListOf()
    /**
     * Assigning a game loads the expression at currentExpression, so currentExpression must be set
     * first.
     */
    var currentGame: GameZoneGames = GameZoneGames()
    set(value) {
        field = value
        // Lowercased so onTouchActionUp and onAnswerSelected can compare traced words
        // case-insensitively with this list.
        wordsList = value.expressions[currentExpression].wordsList.map{ it.toLowerCase()}.toMutableList()
        wordsPosition = value.expressions[currentExpression].wordsPositions.toMutableList()
        // timeLimit is in seconds, so 90 becomes 90000 ms.
        secondsRemaining = value.expressions[currentExpression].timeLimit.toLong() * 1000
        for(pos in wordsPosition){
            // Every position of every word becomes a hint candidate; this adds to the existing
            // list rather than replacing it.
            availableHintLetters.addAll(pos.pos)
        }
        gameInterface?.setDefinitionText(value.expressions[currentExpression], wordsPosition)
        // rowsNo must be set before initLetters, which sizes the grid by it; its setter also
        // resizes the surface container.
        rowsNo = value.expressions[currentExpression].gameState.size
        initLetters()
        gameInterface?.initJokers()
    }
    var surfaceWidth: Int = 0
    var surfaceHeight: Int = 0
    var currentExpression: Int = 0
    private var counter: Long = 0
    private var isPaused: Boolean = false
    var isGameFinished: Boolean = false
    var isTimeOuted: Boolean = false
    var canvasWidth: Int = 0
    var canvasHeight: Int = 0
    private var duration: Long = 0
    var letterIndex: Int = 0
    /**
     * Runs the countdown ticker on the main thread.
     */
    var timerHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Ticks every 50 ms. While time remains it subtracts exactly 50 ms from secondsRemaining and
     * adds 50 to jokerTime, whatever the measured delay was. It reposts itself unconditionally, so
     * it keeps running at zero until pause or resume removes it.
     */
    var firstJokerProgressUpdater: Runnable = object : Runnable {
        override fun run() {
            if (secondsRemaining > 0) {
                if (auxTimeTracker == 0L) {
                    auxTimeTracker = System.currentTimeMillis()
                }
                timeTracker += System.currentTimeMillis() - auxTimeTracker
                auxTimeTracker = System.currentTimeMillis()
                val delayTime: Long = 50
                secondsRemaining -= delayTime
                jokerTime += delayTime
                gameInterface?.updateJokers(jokerTime.toInt())
            }
            // Called even after time has run out, so a reading of 0 is reported on every tick from
            // then on.
            updatePeriodicallyTimeLeft()
            timerHandler.postDelayed(this, 50)

        }
    }

    /**
     * secondsRemaining falls in 50 ms steps from a whole number of seconds, so the modulo test
     * passes every tenth tick, for example at 90000, 89500 and 89000.
     */
    fun updatePeriodicallyTimeLeft() {
        // Notify the timer every half second
        if (secondsRemaining % 500 == 0L) {
            timerInterface?.updateTime(secondsRemaining)
        }
    }

    /**
     * The assigned list is only stored. The setter reloads word colors and the time limit and
     * rebuilds the grid from the current expression's gameState, which is how reset reloads a
     * round.
     */
    var gameState: ArrayList<ArrayList<String>> =  ArrayList()
    set(value) {
        field = value
        val wordColors = mContext.resources.getIntArray(R.array.letters_drop_game_word_colors)
        currentGame.expressions[currentExpression].setWordColors(wordColors)
        secondsRemaining = currentGame.expressions[currentExpression].timeLimit.toLong() * 1000
        initLetters()
        gameInterface?.initJokers()
    }
    /**
     * Grid width in cells; each gameState row must have at most this many slots, because
     * addLetters writes them into rows of this width.
     */
    var columnsNo: Int = 7
    private var rowHash: HashMap<Int, Int> = HashMap()
    /**
     * Every loaded cell in drawing order, first gameState row first; access is guarded by
     * synchronizing on this list.
     */
    private var letters: ArrayList<GameLetter> = ArrayList()
    /**
     * Pixel positions (posX, posY) of cells added to the drag; emptied when a released word
     * misses.
     */
    var coordinates: MutableList<CharactersPosition> = mutableListOf()
    /**
     * Posts the delayed deselection of missed selections on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var currentWord: Word = Word()
    /**
     * Cells of the current drag in selection order, plus cells of earlier missed drags until their
     * delayed deselection removes them.
     */
    private var currentLetters: Vector<GameLetter> = Vector()
    /**
     * Cells of found or revealed words in the order they were added; they stay selected and
     * colored. Vector allows duplicates, so a cell shared by two found words appears twice.
     */
    private var protectedLetters: Vector<GameLetter> = Vector()
    private var surfaceViewRectBounds: Rect? = null
    /**
     * Path of the current drag as Point(row, col): x holds the row and y the column.
     */
    private lateinit var pathTracker: ArrayList<Point>
    var answerSubject: PublishSubject<WordsPosition>? = null
    private var lastLetterTimestamp: Long = 0
    /**
     * Becomes true once the first joker shows a hint; showHint then switches to the second joker.
     */
    var isFirstJokerActive = false
    /**
     * Positions already revealed by a hint or first-letter marker; they are removed from
     * availableHintLetters before each random pick.
     */
    private var charactersHintsPosition: MutableList<CharactersPosition> = mutableListOf()
    private var lettersFellPosition: MutableList<CharactersPosition> = mutableListOf()
    /**
     * Positions of all words of the expression that random hint picks may choose from.
     */
    private var availableHintLetters: MutableList<CharactersPosition> = mutableListOf()
    private var scheduledHints: MutableList<CharactersPosition> = mutableListOf()
    private var letterColorMap: HashMap<CharactersPosition, Int> = HashMap()
    var fallingLetter: GameLetter? = null
    var gameInterface: GameInterface? = null
    var timerInterface: TimerInterface? = null

    /**
     * Starts from a rowsNo by columnsNo grid of blank cells, so positions missing from gameState
     * stay blank, then fills it.
     */
    private fun initLetters() {
        gridLetters = List(rowsNo) {
            MutableList(
                columnsNo
            ) { GameLetter(mContext, BLANK_LETTER_CHAR, 50) }
        }
        addLetters()
    }

    /**
     * Loads the current expression's gameState into gridLetters and letters. isPaused is raised so
     * execute skips drawing during the rebuild.
     */
    private fun addLetters(){
        isPaused = true
        synchronized(letters) {
            letters.clear()
            val elements = currentGame.expressions[currentExpression].gameState
            // Letters of the current row
            val sequenceOfStars: MutableList<GameLetter> = mutableListOf()
            // Rows are visited bottom-up, so gridLetters[0] receives the last gameState row. A
            // CharactersPosition y therefore maps to grid row rowsNo - y - 1.
            elements.asReversed().forEachIndexed { index, list ->
                list.forEachIndexed { slotIndex, slot ->
                    val gameLetter = GameLetter(mContext, slot.first(), 50)
                    fallingLetter = gameLetter
                    gameLetter.gridXpos = slotIndex
                    gameLetter.gridYpos = index
                    gameLetter.setPos(slotIndex, index)
                    gridLetters[index][slotIndex] = gameLetter
                    sequenceOfStars.add(gameLetter)
                    // Counts cells created since the last reset, across all rows and loads.
                    letterIndex++
                }
                // Inserting each finished row at the front reverses the bottom-up order again, so
                // letters starts with the first gameState row. With rows R0, R1, R2 the list goes
                // [R2], then [R1, R2], then [R0, R1, R2].
                letters.addAll(0, sequenceOfStars)
                sequenceOfStars.clear()
            }
        }
        isPaused = false
    }

    @Synchronized
    fun draw() {
        var canvas: Canvas? = null
        try {
            val paint = Paint()
            paint.color = Color.WHITE
            synchronized(surface.holder) {
                // lockCanvas returns null while the surface is not ready; then nothing is drawn
                // and the finally block skips unlocking.
                canvas = surface.holder.lockCanvas(null)
                val rect = Rect(0, 0, surface.width, surface.height)
                // Clears the frame to white before the cells are drawn.
                canvas?.drawRect(rect, paint)
                synchronized(letters) {
                    for(letter in letters){
                        canvas?.let {
                            // Link lines are recomputed before each cell, so every cell is drawn
                            // with the latest selection state.
                            drawLines()
                            letter.draw(canvas!!)
                            drawFirstHintArrowDirection(letter, canvas!!)
                        }
                    }
                }
            }
        } finally {
            if (canvas != null) {
                surface.holder.unlockCanvasAndPost(canvas)
            }
        }
    }

    /**
     * Handles touch events on the letter grid
     */
    fun touch(event: MotionEvent, view: View) {
        // Gets the x and y of the touch on the screen and scales the coordinates
        // to the grid cells used internally by the game.
        val scaledXvalue: Int =
            (event.x * this.canvasWidth / surface.width).toInt()/50
        // For example, with canvasHeight 300 on a 600-pixel-high surface, a touch at y 420 scales
        // to 210 and lands in row 4. Results outside the grid are rejected by the handlers' bounds
        // checks.
        val scaledYvalue: Int =
            (event.y * this.canvasHeight / surface.height).toInt()/50
        // Row is passed before column, matching Point(row, col) in pathTracker.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchActionDown(scaledYvalue, scaledXvalue, event.x, event.y, view)
                return
            }
            MotionEvent.ACTION_MOVE -> {
                touchActionMove(scaledYvalue, scaledXvalue, event.x, event.y, view)
                return
            }
            MotionEvent.ACTION_CANCEL -> {
                onTouchActionCancel()
                return
            }
            MotionEvent.ACTION_OUTSIDE -> {
                onTouchActionOutside()
                return
            }
            MotionEvent.ACTION_UP -> {
                onTouchActionUp(scaledYvalue, scaledXvalue, event.x, event.y, view)
                return
            }
        }
    }

    /**
     * Starts a new word. A touch outside the grid leaves pathTracker empty, so every later move of
     * this gesture is ignored. The first cell is selected even if it is blank, unlike cells added
     * while moving.
     */
    private fun onTouchActionDown(row: Int, col: Int, x: Float, y: Float, view: View) {
        currentWord = Word()
        pathTracker = ArrayList()
        if(row < 0 || row >= gridLetters.size || col < 0 || col >= gridLetters[row].size) return
        pathTracker.add(Point(row, col))
        gridLetters[row][col].selected = true
        currentWord.text = currentWord.text + gridLetters[row][col].letra
        currentWord.addPos(row, col)
        currentLetters.addElement(gridLetters[row][col])
        coordinates.add(CharactersPosition(gridLetters[row][col].posX.toInt(), gridLetters[row][col].posY.toInt()))
        surfaceViewRectBounds = Rect(0, 0, view.right, view.bottom)
    }

    /**
     * Extends the current path with the cell under the finger.
     */
    private fun touchActionMove(row: Int, col: Int, x: Float, y: Float, view: View) {
        if(row >= 0 && row < gridLetters.size && col >= 0 && col < gridLetters[row].size){
            val gameLetter = gridLetters[row][col]
            // If the user is trying to connect two characters that are not connected
            // horizontally or vertically, we ignore.
            if(::pathTracker.isInitialized){
                pathTracker.let{
                    // Accepts only a cell one step up, down, left or right of the last path point.
                    // Diagonal steps or jumps are ignored until the finger reaches an adjacent
                    // cell.
                    if(it.isNotEmpty() && ((row == it[it.size - 1].x && (col == it[it.size - 1].y + 1 || (col == it[it.size - 1].y - 1))) || (col == it[it.size - 1].y && ((row == it[it.size - 1].x + 1) || (row == it[it.size - 1].x - 1))))){
                        // If we already covered this word but the user is coming back, we
                        // remove the last characters from his word construction
                        cutPath(row, col)
                        // If the current position is not already selected and it's neighbor
                        // to the last adjacent selected character, we add it.
                        if(!pathTracker.contains(Point(row, col))){
                            // Example: with path a(0,0), b(0,1), c(0,2), moving back onto b cuts b
                            // and c and trims the word to "a". b is then re-added, leaving path a,
                            // b and word "ab".
                            pathTracker.add(Point(row, col))
                            // Blank cells join the path and the word but are not marked selected,
                            // and the blank character in the text makes the word miss on release.
                            if(gridLetters[row][col].letra != BLANK_LETTER_CHAR){
                                gridLetters[row][col].selected = true
                            }
                            currentWord.text = currentWord.text + gridLetters[row][col].letra
                            currentWord.addPos(row, col)
                            currentLetters.addElement(gridLetters[row][col])
                            coordinates.add(CharactersPosition(gridLetters[row][col].posX.toInt(), gridLetters[row][col].posY.toInt()))
                        }
                    }
                }
            }

            // Vibrates for any move over a cell that is still unselected after the step above,
            // such as a diagonal neighbor or a blank cell, and logs its position.
            if(!gameLetter.selected){
                Timber.e("${Point(row, col).toString()}")
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            if (surfaceViewRectBounds == null) {
                surfaceViewRectBounds = Rect(view.left, view.top, view.right, view.bottom)
            }
        }
    }

    /**
     * Checks the released word. An entry matches when its word equals the traced text forward or
     * reversed, compared case-sensitively, and wordsList still holds the lowercase text or its
     * reverse, so found words cannot score again.
     */
    private fun onTouchActionUp(row: Int, col: Int, x: Float, y: Float, view: View) {
        val result: List<WordsPosition> = currentGame.expressions[currentExpression].wordsPositions.filter {
            (it.word == currentWord.text || (it.word == currentWord.text.reversed())) && !Collections.disjoint(wordsList, mutableListOf((currentWord.text.toLowerCase()), (currentWord.text.toLowerCase()).reversed()))
        }
        var wordPos: WordsPosition? = null
        // When only one entry matches, its stored positions are not compared with the traced ones.
        // Several equal words are told apart by which one contains the first traced position, and
        // first throws if none does.
        if(!result.isNullOrEmpty()){
            wordPos = if(result.size > 1){
                    Timber.w("${result}", currentWord.positions)
                    val posResult = result.first { it.pos.contains(currentWord.getFormattedPositions().first()) }
                    posResult

                } else result.first()
                // Colors the cells before protecting them, because applyCorrectColor skips
                // protected cells.
                applyCorrectColor(wordPos.highlightColor)
                setProtectedLetters() // Sets all selected letters as protected so they stay highlighted
                onAnswerSelected(wordPos!!)
                // Marks the word's first cell with an arrow toward its second letter, as the first
                // joker does.
                selectHintWord(wordPos.pos[0], wordPos.highlightColor, true, wordPos.getSecondLetterPositionInGrid())
        } else {
            // A miss clears the selection after the 200 ms default delay.
            deselectCurrentLetters()
            coordinates.clear()
        }
        currentWord.reset()
    }

    /**
     * Cancel and outside both drop the selection with the delayed deselect; currentWord is
     * replaced on the next touch down.
     */
    private fun onTouchActionCancel() {
        deselectCurrentLetters()
    }

    private fun onTouchActionOutside() {
        deselectCurrentLetters()
    }

    /**
     * Order matters: unselected cells lose their links first, then drag links are set, then
     * protected links, so a cell in both lists ends with its protected links. Any exception is
     * logged so the frame still draws.
     */
    private fun drawLines() {
        try {
            clearLinkLines()
            drawSelectedLettersLines()
            drawProtectedLettersLines()
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
        }
    }

    /**
     * Only cells given an arrowDirection get an arrow: first letters of hinted, found or revealed
     * words. A null direction draws nothing.
     */
    private fun drawFirstHintArrowDirection(letterBlock: GameLetter, canvas: Canvas){
        when(letterBlock.arrowDirection){
            SecondLetterGridPosition.TOP -> letterBlock.drawTopHintArrow(canvas)
            SecondLetterGridPosition.BOTTOM -> letterBlock.drawBottomHintArrow(canvas)
            SecondLetterGridPosition.LEFT -> letterBlock.drawLeftHintArrow(canvas)
            SecondLetterGridPosition.RIGHT -> letterBlock.drawRightHintArrow(canvas)
            else -> null
        }
    }

    /**
     * Clears the link lines of every grid letter that is not in the current selection
     */
    private fun clearLinkLines(){
        // Protected cells outside the drag are cleared too; drawProtectedLettersLines gives them
        // their links back in the same pass.
        for(line in gridLetters){
            // Clear lines only if not currently in selection (to remove the color)
            for(blk in line){
                if(!currentLetters.contains(blk)){
                    blk.clearLinkLines()
                }
            }
        }
    }

    /**
     * Shows or hides the link lines between consecutive selected letters that aren't protected
     */
    private fun drawSelectedLettersLines(){
        // Each cell j gets the one link pointing toward cell j + 1 and the other three hidden; the
        // last cell of the drag is left untouched. For example, row 2, col 3 followed by row 2,
        // col 2 shows a left link.
        for (j in 0 until currentLetters.size) {
            // Skip pairs that include a protected letter
            // Verify that the next letter exists and that neither of the two is protected
            if (j + 1 in currentLetters.indices && !protectedLetters.contains(currentLetters[j]) && !protectedLetters.contains(currentLetters[j + 1])) {
                if (currentLetters.size > j + 1 && currentLetters[j].row == currentLetters[j + 1].row && currentLetters[j].col > currentLetters[j + 1].col) {
                    currentLetters[j].showLeftConnectionLink() // If the next selected letter is at the left side of him, highlight that connection
                } else {
                    currentLetters[j].hideLeftConnectionLink()
                }
                if (currentLetters.size > j + 1 && currentLetters[j].col == currentLetters[j + 1].col && currentLetters[j].row > currentLetters[j + 1].row) {
                    currentLetters[j].showTopConnectionLink() // If the next selected letter is at the top side of him, highlight that connection
                } else {
                    currentLetters[j].hideTopConnectionLink()
                }
                if (currentLetters.size > j + 1 && currentLetters[j].row == currentLetters[j + 1].row && currentLetters[j].col < currentLetters[j + 1].col) {
                    currentLetters[j].showRightConnectionLink() // If the next selected letter is at the right side of him, highlight that connection
                } else {
                    currentLetters[j].hideRightConnectionLink()
                }
                if (currentLetters.size > j + 1 && currentLetters[j].col == currentLetters[j + 1].col && currentLetters[j].row < currentLetters[j + 1].row) {
                    currentLetters[j].showBottomConnectionLink() // If the next selected letter is at the bottom side of him, highlight that connection
                } else {
                    currentLetters[j].hideBottomConnectionLink()
                }
            }
        }
    }

    /**
     * Shows or hides the link lines between consecutive protected letters
     */
    private fun drawProtectedLettersLines(){
        // Unlike the drag version, the last protected cell has all four links hidden because the
        // else branches run for it.
        for (j in 0 until protectedLetters.size) {
            if (j + 1 in protectedLetters.indices && protectedLetters[j].row == protectedLetters[j + 1].row && protectedLetters[j].col > protectedLetters[j + 1].col) {
                protectedLetters[j].showLeftConnectionLink() // If the next protected letter is at the left side of him, highlight that connection
            } else {
                protectedLetters[j].hideLeftConnectionLink()
            }
            if (j + 1 in protectedLetters.indices && protectedLetters[j].col == protectedLetters[j + 1].col && protectedLetters[j].row > protectedLetters[j + 1].row) {
                protectedLetters[j].showTopConnectionLink() // If the next protected letter is at the top side of him, highlight that connection
            } else {
                protectedLetters[j].hideTopConnectionLink()
            }
            if (j + 1 in protectedLetters.indices && protectedLetters[j].row == protectedLetters[j + 1].row && protectedLetters[j].col < protectedLetters[j + 1].col) {
                protectedLetters[j].showRightConnectionLink() // If the next protected letter is at the right side of him, highlight that connection
            } else {
                protectedLetters[j].hideRightConnectionLink()
            }
            if (j + 1 in protectedLetters.indices && protectedLetters[j].col == protectedLetters[j + 1].col && protectedLetters[j].row < protectedLetters[j + 1].row) {
                protectedLetters[j].showBottomConnectionLink() // If the next protected letter is at the bottom side of him, highlight that connection
            } else {
                protectedLetters[j].hideBottomConnectionLink()
            }
        }
    }

    /**
     * Deselects all selected letters after a defined delay (default to 200 ms)
     * @param delay The amount of time to be delayed before deselect the current selected letter
     */
    private fun deselectCurrentLetters(delay: Long = 200) {
        // Each cell gets its own callback; removal from currentLetters happens later inside that
        // callback, not during this loop.
        for (letter in currentLetters) {
            deselectHighlightedLetters(letter, delay)
        }
    }

    /**
     * Deselects the given letter after a delay unless it's protected
     */
    private fun deselectHighlightedLetters(letter: GameLetter, delay: Long) {
        // Protection is checked by pixel position (posX, posY), not by identity.
        handler.postDelayed({
            // If he's a protected letter, we don't unselect him
            if(!protectedLetters.any { it.posX == letter.posX && it.posY == letter.posY }){
                letter.selected = false
                letter.rightPathLinePaint.color = Color.TRANSPARENT
                letter.topPathLinePaint.color = Color.TRANSPARENT
                letter.bottomPathLinePaint.color = Color.TRANSPARENT
                letter.leftPathLinePaint.color = Color.TRANSPARENT
                currentLetters.remove(letter)
            }
        }, delay)
    }

    /**
     * Fills all selected non protected letters with the given color
     * @param color
     */
    fun applyCorrectColor(color: Int) {
        // Changes only the box color and leaves selection state as it is.
        for (letter in currentLetters) {
            if (protectedLetters.contains(letter)) continue
            letter.selectedLetterBoxPaint.color = color
        }
    }

    // When we're reversing the current path we also need to cut down his character path
    private fun cutPath(posX: Int, posY: Int){
        // posX is matched against Point.x, which holds the row, and posY against the column.
        val index: Int = pathTracker.indexOfFirst { point: Point -> point.x == posX && point.y == posY }
        if(index != -1){
            // Removes the matched point and everything after it; for a path of 5 points with the
            // match at index 2, 3 points are removed.
            val numElementsToRemove = pathTracker.size - index
            for(i in 0 until numElementsToRemove){
                val p: Point = pathTracker[pathTracker.size -1]
                pathTracker.removeAt(pathTracker.size -1)
                // Protected letters stay selected, the others are deselected
                if (!protectedLetters.contains(gridLetters[p.x][p.y])){
                    gridLetters[p.x][p.y].selected = false
                }
                if(currentLetters.contains(gridLetters[p.x][p.y])){
                    currentLetters.remove(gridLetters[p.x][p.y])
                }
            }
            Timber.e("${currentWord.toString()} fd $index")
            // The word is trimmed to the kept path length, and positions are trimmed alongside so
            // text and positions stay in step.
            if(index < currentWord.text.length){
                currentWord.text = currentWord.text.substring(0, index)
                currentWord.positions = currentWord.positions.subList(0, index)
            }
        }
    }

    /**
     * Moves all selected letters of the current selection into the protected letters.
     */
    private fun setProtectedLetters() {
        // Only selected cells are protected; blank cells in the drag are never selected, so they
        // stay in currentLetters.
        for (letter in currentLetters) {
            if (letter.selected) {
                letter.selected = true
                protectedLetters.add(letter)
            }
        }
        // Taking protected cells out of currentLetters keeps them out of later drag-link drawing
        // and delayed deselection.
        for (letter in protectedLetters) {
            currentLetters.remove(letter)
        }
    }

    fun setSurfaceSize(width: Int, height: Int) {
        // Shares the controller monitor with draw, so the size never changes in the middle of a
        // frame.
        synchronized(this) {
            surfaceWidth = width
            surfaceHeight = height
        }
    }

    /**
     * Returns whether anything was revealed.
     */
    fun showHint() : Boolean{
        if(!isFirstJokerActive){
            // First joker, suggest the first character of each word
            return showFirstHint()
        } else{
            // Second joker, suggest several random character positions
            return showSecondHint()
        }
    }

    /**
     * Works through the remaining words. A word with no positions ends the call with false, even
     * if earlier words already got hints. A first-letter hint is shown only if the word's first
     * position is among the loaded cells.
     */
    private fun showFirstHint() : Boolean{
        var isHintShown = false
        for(word in wordsPosition){
            if(word.pos.isEmpty()){
                return false
            }
            val firstLetterFell = getLetterHintFell(mutableListOf(word.pos[0]))
            if(firstLetterFell.isNotEmpty()){
                // Once this is set, later calls to showHint use the second joker.
                isFirstJokerActive = true
                firstLetterFell.removeAll(charactersHintsPosition)
                selectHintWord(word.pos[0], word.highlightColor, true, word.getSecondLetterPositionInGrid())
                charactersHintsPosition.add(word.pos[0])
                isHintShown = true
            }
            // isHintShown stays true after the first success, so this word and every later one
            // also get random letters by length, even a word whose first letter was not found.
            if(isHintShown) showHintsForFirstJocker(word)
        }
        return isHintShown
    }

    /**
     * Reveals random letters for every remaining word and always reports success.
     */
    private fun showSecondHint() : Boolean{
        for(word in wordsPosition){
            showHintsForSecondJoker(word)
        }
        return true
    }

    /**
     * First joker extras by length: up to 5 letters get none, 6 to 8 get one, 9 to 11 get two, and
     * more than 11 get three.
     */
    private fun showHintsForFirstJocker(word: WordsPosition) : Boolean{
        return if(word.pos.size > 5){
            when {
                (word.pos.size in 6..8) -> showHints(word, 1)
                (word.pos.size in 9..11) -> showHints(word, 2)
                (word.pos.size > 11) -> showHints(word, 3)
                else -> false
            }
        } else false
    }

    /**
     * The second joker gives one more letter than the first in each length band, so a 10-letter
     * word gets 3 letters here against 2 from the first joker.
     */
    private fun showHintsForSecondJoker(word: WordsPosition) : Boolean{
        return when {
            (word.pos.size <= 5) -> showHints(word, 1)
            (word.pos.size in 6..8) -> showHints(word, 2)
            (word.pos.size in 9..11) -> showHints(word, 3)
            (word.pos.size > 11) -> showHints(word, 4)
            else -> false
        }
    }

    /**
     * Each round drops revealed positions from availableHintLetters and picks a random remaining
     * position of this word. While that list is non-empty, the word must still own one of its
     * positions, because getRandomCharacter cannot pick from an empty list. Picks are recorded so
     * they are not chosen again. Always returns true.
     */
    private fun showHints(word: WordsPosition, noOfHints: Int): Boolean{
        val fellHintLetters: MutableList<CharactersPosition> = getLetterHintFell(word.pos.toMutableList())
        for(i in 0 until noOfHints){
            availableHintLetters.removeAll(charactersHintsPosition)
            if(availableHintLetters.isNotEmpty()){
                val wordPositions = word.pos
                val availableHintLetter = getRandomCharacter(availableHintLetters.filter { availableHint ->
                    wordPositions.any {
                        availableHint == it
                    }
                }.toMutableList())
                scheduledHints.add(availableHintLetter)
                letterColorMap[availableHintLetter] = word.highlightColor
                selectHintWord(availableHintLetter, word.highlightColor, false)
                charactersHintsPosition.add(availableHintLetter)
            }
        }
        return true
    }

    private fun getRandomCharacter(word: MutableList<CharactersPosition>): CharactersPosition {
        // Random.nextInt(0) throws IllegalArgumentException, so the list must not be empty.
        val randomIndex = Random().nextInt(word.size)
        return word[randomIndex]
    }

    /**
     * Returns the positions from chars that match a loaded cell, comparing CharactersPosition(col,
     * row) of each letter with equals.
     */
    private fun getLetterHintFell(chars: MutableList<CharactersPosition>): MutableList<CharactersPosition>{
        val pos = letters.map { CharactersPosition(it.col, it.row) }
        val hintsFell = pos.filter { letterPos ->
            chars.contains(letterPos)
        }
        return hintsFell.toMutableList()
    }

    /**
     * Reports the position to gameInterface, which must be set because it is dereferenced with !!,
     * then colors the matching cell. y counts from the first gameState row, so rowsNo 6 and y 1
     * give grid row 4. First letters get an arrow and isFirstHint, others get isHint; selected is
     * cleared while the box color stays.
     */
    private fun selectHintWord(letter: CharactersPosition, color: Int, isFirstLetter: Boolean, arrowDirection: SecondLetterGridPosition? = null){
        gameInterface!!.newPositionsAdded(mutableListOf(letter))
        val letter = gridLetters[(rowsNo - letter.y - 1)][letter.x]
        letter.selected = false
        letter.selectedLetterBoxPaint.color = color
        if(isFirstLetter){
            letter.arrowDirection = arrowDirection
            letter.isFirstHint = true
        }
        else letter.isHint = true
    }

    /**
     * Removes every pending timer callback before posting the ticker, so repeated calls never run
     * two tickers, and unpauses drawing.
     */
    fun resume() {
        lastLetterTimestamp = 0
        timerHandler.removeCallbacksAndMessages(null)
        timerHandler.post(firstJokerProgressUpdater)
        isPaused = false
    }

    /**
     * Setting it asks gameInterface to resize the container to 50 pixels per row plus 10, so 6
     * rows give 310.
     */
    var rowsNo:Int = 0
        set(value) {
            field = value
            gameInterface?.resizeSurfaceContainer(value * 50 + 10, columnsNo, value)
        }

    /**
     * Stops only the ticker; the drawing loop keeps spinning but skips its work while paused.
     */
    fun pause() {
        timerHandler.removeCallbacks(firstJokerProgressUpdater)
        isPaused = true
    }

    /**
     * 20 percent of the time limit in milliseconds, the unit of jokerTime; 60 s gives 12000.
     */
    fun getFirstJokerMinValue(): Int{
        return (currentGame.expressions[currentExpression].timeLimit * 0.2 * 1000).toInt()
    }

    /**
     * 40 percent of the time limit in milliseconds; 60 s gives 24000.
     */
    fun getSecondJokerMinValue(): Int {
        return (currentGame.expressions[currentExpression].timeLimit * 0.4 * 1000).toInt()
    }

    /**
     * Empties the drag and deselects every unprotected selected cell at once, without the delay
     * used after a miss.
     */
    private fun removeAnySelectedLetter(){
        currentLetters.clear()
        for (line in gridLetters) {
            for (element in line) {
                if (protectedLetters.any { it.posX == element.posX && it.posY == element.posY }) continue  // If the current element is protected by all means must stay
                if (!element.selected) continue  // It's not selected at all, so we don't need to do anything with that
                element.selected = false
                element.rightPathLinePaint.color = Color.TRANSPARENT
                element.topPathLinePaint.color = Color.TRANSPARENT
                element.bottomPathLinePaint.color = Color.TRANSPARENT
                element.leftPathLinePaint.color = Color.TRANSPARENT
            }
        }
    }

    /**
     * Protects, selects and colors every cell of the word, mapping each y to grid row rowsNo - y -
     * 1. The first cell gets an arrow toward the second letter. hint is written to isHint, so the
     * default clears it.
     */
    private fun selectCorrectWord(wordPositions: WordsPosition, hint: Boolean = false) {
        for ((index, element) in wordPositions.pos.withIndex()) {
            val letter = gridLetters[rowsNo - element.y - 1][element.x]

            protectedLetters.add(letter)
            letter.selected = true
            letter.isHint = hint
            if(index == 0){
                letter.isFirstHint = true
                letter.arrowDirection = wordPositions.getSecondLetterPositionInGrid()
            }
            letter.selectedLetterBoxPaint.color = wordPositions.highlightColor
        }
    }

    /**
     * After 200 ms on the main thread, finishes the game on the last expression or advances to the
     * next. It is reached 1000 ms after the last word of an expression is found.
     */
    fun onNextExpression(){
        Handler(Looper.getMainLooper()).postDelayed({
            if(currentExpression == currentGame.expressions.size-1){
                gameInterface?.finishGame()
            }
            else if (currentExpression < currentGame.expressions.size - 1){
                gameInterface?.hideTimeOutMessage()
                currentExpression++
                goToNextExpresion()
            }
        }, 200)
    }

    /**
     * rowsNo is set first because reset rebuilds the grid and reloads the round time for
     * currentExpression, which must already be advanced. The word lists are filled after reset,
     * because reset clears them.
     */
    private fun goToNextExpresion(){
        if(currentExpression < currentGame.expressions.size){
            val expression = currentGame.expressions[currentExpression]
            rowsNo = expression.gameState.size
            reset()
            wordsList = expression.wordsList.map { it.toLowerCase() }.toMutableList()
            wordsPosition = currentGame.expressions[currentExpression].wordsPositions.toMutableList()
            availableHintLetters.clear()
            for(pos in wordsPosition){
                availableHintLetters.addAll(pos.pos)
            }
            initLetters()
            gameInterface?.setDefinitionText(expression, wordsPosition)
        }
        // Called even when currentExpression is out of range.
        gameInterface?.initJokers()
    }

    /**
     * Records a found word: it is removed from both remaining lists and gameInterface is notified.
     * When no words remain, the points are awarded and the game moves on.
     */
    fun onAnswerSelected(it: WordsPosition){
        if(it.word.trim().isNotEmpty()){
            // An entry already removed from wordsPosition is ignored. onTouchActionUp only passes
            // entries whose lowercase word is still in wordsList.
            val wordIndex = wordsPosition.indexOf(it)
            if(wordIndex == -1) return
            val lowerCaseAnswer = it.word.toLowerCase()
            val answerIndex = wordsList.indexOf(lowerCaseAnswer)
            wordsList.removeAt(answerIndex)
            wordsPosition.removeAt(wordIndex)
            gameInterface?.playStarsAnimation(it.pos)
            gameInterface?.newPositionsAdded(it.pos)
            gameInterface?.playGameSoundIfEnabled(false)
            gameInterface?.setCurrentPhrase(it.pos, it.highlightColor)
            if(wordsList.isEmpty()){
                // isGameFinished stops execute from firing the timeout during the move to the next
                // expression.
                isGameFinished = true
                gameInterface?.updateScore(currentGame.points_per_correct_answer)
                Handler(Looper.getMainLooper()).postDelayed({
                    onNextExpression()
                }, 1000)
            }
        }
    }

    /**
     * Called from the drawing thread, so UI work is posted to the Activity; mContext must be an
     * Activity or the cast throws ClassCastException.
     */
    private fun onRoundTimeOut() {
        (mContext as Activity).runOnUiThread {
            autoHighlightCorrectWord()
            gameInterface?.playGameSoundIfEnabled(true)
            gameInterface?.showTimeOutMessage()
        }
    }

    /**
     * Clears any half-drawn selection first, then protects and colors every word still in
     * wordsPosition.
     */
    fun autoHighlightCorrectWord(){
        removeAnySelectedLetter()
        for(pos in wordsPosition){
            selectCorrectWord(pos)
            gameInterface?.setCurrentPhrase(pos.pos, pos.highlightColor)
        }
    }

    /**
     * counter is never advanced in this class; apart from the wrap in execute, only setCounter
     * changes it.
     */
    fun getCounter(): Long {
        return counter
    }

    fun setCounter(counter: Long) {
        this.counter = counter
    }

    /**
     * Drawing loop for a background thread that runs until the thread is interrupted. While paused
     * it neither draws nor sleeps.
     */
    fun execute() {
        while (!Thread.interrupted()) {
            if(!isPaused){
                try {
                    // With counter at a multiple of 3, including the default 0, each frame sleeps
                    // 50 ms.
                    if (counter % 3 == 0L) {
                        Thread.sleep(50)
                    }
                    if (counter > 10000000) {
                        counter = 0
                    }
                } catch (e: InterruptedException) {
                    Timber.e("Drawing thread interrupted")
                    // Restores the interrupt flag so the loop exits after this frame.
                    Thread.currentThread().interrupt()
                }
                draw()
                // isTimeOuted makes the timeout fire once per round, and a finished round never
                // times out.
                if(!isGameFinished && secondsRemaining <= 0 && !isTimeOuted){
                    isTimeOuted = true
                    onRoundTimeOut()
                }
            }
        }
    }

    /**
     * Runs under the letters lock so draw cannot iterate cells during the rebuild. Assigning
     * gameState reloads colors, time and cells for currentExpression. The blank grid and fresh
     * Vectors then replace the old selection state, and resume restarts the ticker. rowsNo must be
     * set beforehand.
     */
    fun reset(){
        synchronized(letters){
            isPaused = true
            gameState =  ArrayList()
            lettersFellPosition.clear()
            charactersHintsPosition.clear()
            lastLetterTimestamp = 0
            isGameFinished = false
            isTimeOuted = false
            duration = 0
            jokerTime = 0
            wordsList.clear()
            wordsPosition.clear()
            availableHintLetters.clear()
            scheduledHints.clear()
            letterColorMap.clear()
            fallingLetter = null
            letterIndex = 0
            lastJokerUpdate = -1
            gridLetters = List(rowsNo) {
                MutableList(
                    columnsNo
                ) { GameLetter(mContext, BLANK_LETTER_CHAR, 50) }
            }
            rowHash = HashMap()
            currentWord.reset()
            currentLetters = Vector()
            protectedLetters = Vector()
            coordinates = mutableListOf()
            timeTracker = 0
            auxTimeTracker = 0
            isFirstJokerActive = false
            isPaused = false
            resume()
        }
    }

    /**
     * Indexed [row][col]; touch maps screen y / 50 directly to the row index, and row 0 holds the
     * last gameState row.
     */
    private var gridLetters: List<MutableList<GameLetter>> = ArrayList()
}
